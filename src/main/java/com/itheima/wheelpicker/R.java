package com.itheima.wheelpicker;

public final class R {
    public static final class array {
        public static final int WheelArrayDefault = 2131689474;
        public static final int WheelArrayWeek = 2131689475;
    }
    public static final class attr {
        public static final int wheel_atmospheric = 2130772449;
        public static final int wheel_curtain = 2130772447;
        public static final int wheel_curtain_color = 2130772448;
        public static final int wheel_curved = 2130772450;
        public static final int wheel_cyclic = 2130772443;
        public static final int wheel_data = 2130772433;
        public static final int wheel_indicator = 2130772444;
        public static final int wheel_indicator_color = 2130772445;
        public static final int wheel_indicator_size = 2130772446;
        public static final int wheel_item_align = 2130772451;
        public static final int wheel_item_space = 2130772442;
        public static final int wheel_item_text_color = 2130772436;
        public static final int wheel_item_text_size = 2130772435;
        public static final int wheel_maximum_width_text = 2130772439;
        public static final int wheel_maximum_width_text_position = 2130772440;
        public static final int wheel_same_width = 2130772438;
        public static final int wheel_selected_item_position = 2130772434;
        public static final int wheel_selected_item_text_color = 2130772437;
        public static final int wheel_visible_item_count = 2130772441;
    }
    public static final class dimen {
        public static final int WheelIndicatorSize = 2131364824;
        public static final int WheelItemSpace = 2131364825;
        public static final int WheelItemTextSize = 2131364826;
        public static final int WheelMargins = 2131364827;
    }
    public static final class id {
        public static final int center = 2131755063;
        public static final int left = 2131755077;
        public static final int right = 2131755078;
        public static final int wheel_date_picker_day = 2131755636;
        public static final int wheel_date_picker_day_tv = 2131755637;
        public static final int wheel_date_picker_month = 2131755634;
        public static final int wheel_date_picker_month_tv = 2131755635;
        public static final int wheel_date_picker_year = 2131755632;
        public static final int wheel_date_picker_year_tv = 2131755633;
    }
    public static final class layout {
        public static final int view_wheel_date_picker = 2130968801;
    }
    public static final class string {
        public static final int Day = 2131296301;
        public static final int Month = 2131296302;
        public static final int Year = 2131296303;
    }
    public static final class styleable {
        public static final int[] WheelPicker = { 2130772433, 2130772434, 2130772435, 2130772436, 2130772437, 2130772438, 2130772439, 2130772440, 2130772441, 2130772442, 2130772443, 2130772444, 2130772445, 2130772446, 2130772447, 2130772448, 2130772449, 2130772450, 2130772451 };
        public static final int WheelPicker_wheel_atmospheric = 16;
        public static final int WheelPicker_wheel_curtain = 14;
        public static final int WheelPicker_wheel_curtain_color = 15;
        public static final int WheelPicker_wheel_curved = 17;
        public static final int WheelPicker_wheel_cyclic = 10;
        public static final int WheelPicker_wheel_data = 0;
        public static final int WheelPicker_wheel_indicator = 11;
        public static final int WheelPicker_wheel_indicator_color = 12;
        public static final int WheelPicker_wheel_indicator_size = 13;
        public static final int WheelPicker_wheel_item_align = 18;
        public static final int WheelPicker_wheel_item_space = 9;
        public static final int WheelPicker_wheel_item_text_color = 3;
        public static final int WheelPicker_wheel_item_text_size = 2;
        public static final int WheelPicker_wheel_maximum_width_text = 6;
        public static final int WheelPicker_wheel_maximum_width_text_position = 7;
        public static final int WheelPicker_wheel_same_width = 5;
        public static final int WheelPicker_wheel_selected_item_position = 1;
        public static final int WheelPicker_wheel_selected_item_text_color = 4;
        public static final int WheelPicker_wheel_visible_item_count = 8;
    }
}
