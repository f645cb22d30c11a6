package cn.ralvefen.liteavsdk;

public final class R {
    public static final class string {
        public static final int N_A = 0x7f090031;
        public static final int TrackType_audio = 0x7f090032;
        public static final int TrackType_metadata = 0x7f090033;
        public static final int TrackType_subtitle = 0x7f090034;
        public static final int TrackType_timedtext = 0x7f090035;
        public static final int TrackType_unknown = 0x7f090036;
        public static final int TrackType_video = 0x7f090037;
        public static final int VideoView_ar_16_9_fit_parent = 0x7f090038;
        public static final int VideoView_ar_4_3_fit_parent = 0x7f090039;
        public static final int VideoView_ar_aspect_fill_parent = 0x7f09003a;
        public static final int VideoView_ar_aspect_fit_parent = 0x7f09003b;
        public static final int VideoView_ar_aspect_wrap_content = 0x7f09003c;
        public static final int VideoView_ar_match_parent = 0x7f09003d;
        public static final int VideoView_error_button = 0x7f09003e;
        public static final int VideoView_error_text_invalid_progressive_playback = 0x7f09003f;
        public static final int VideoView_error_text_unknown = 0x7f090040;
        public static final int VideoView_player_AndroidMediaPlayer = 0x7f090041;
        public static final int VideoView_player_IjkExoMediaPlayer = 0x7f090042;
        public static final int VideoView_player_IjkMediaPlayer = 0x7f090043;
        public static final int VideoView_player_none = 0x7f090044;
        public static final int VideoView_render_none = 0x7f090045;
        public static final int VideoView_render_surface_view = 0x7f090046;
        public static final int VideoView_render_texture_view = 0x7f090047;
        public static final int a_cache = 0x7f09004a;
        public static final int app_name = 0x7f09005d;
        public static final int bit_rate = 0x7f090066;
        public static final int close = 0x7f09007d;
        public static final int exit = 0x7f090092;
        public static final int fps = 0x7f090097;
        public static final int ijkplayer_dummy = 0x7f0900a8;
        public static final int load_cost = 0x7f0900cc;
        public static final int media_information = 0x7f0900d1;
        public static final int mi__selected_audio_track = 0x7f0900d5;
        public static final int mi__selected_subtitle_track = 0x7f0900d6;
        public static final int mi__selected_video_track = 0x7f0900d7;
        public static final int mi_bit_rate = 0x7f0900d8;
        public static final int mi_channels = 0x7f0900d9;
        public static final int mi_codec = 0x7f0900da;
        public static final int mi_frame_rate = 0x7f0900db;
        public static final int mi_language = 0x7f0900dc;
        public static final int mi_length = 0x7f0900dd;
        public static final int mi_media = 0x7f0900de;
        public static final int mi_pixel_format = 0x7f0900df;
        public static final int mi_player = 0x7f0900e0;
        public static final int mi_profile_level = 0x7f0900e1;
        public static final int mi_resolution = 0x7f0900e2;
        public static final int mi_sample_rate = 0x7f0900e3;
        public static final int mi_stream_fmt1 = 0x7f0900e4;
        public static final int mi_type = 0x7f0900e5;
        public static final int recent = 0x7f090123;
        public static final int sample = 0x7f090128;
        public static final int seek_cost = 0x7f09012a;
        public static final int seek_load_cost = 0x7f09012b;
        public static final int settings = 0x7f090134;
        public static final int show_info = 0x7f090137;
        public static final int tcp_speed = 0x7f09014f;
        public static final int toggle_player = 0x7f09018d;
        public static final int toggle_ratio = 0x7f09018e;
        public static final int toggle_render = 0x7f09018f;
        public static final int tracks = 0x7f090191;
        public static final int v_cache = 0x7f090217;
        public static final int vdec = 0x7f090218;
    }

    public static final class mipmap {
        public static final int bg_screen_defaul = 0x7f030008;
        public static final int bg_screen_default = 0x7f030009;
    }

    public static final class layout {
        public static final int view_live_video = 0x7f0400dc;
    }

    public static final class id {
        public static final int loading_view = 0x7f100264;
        public static final int video_view = 0x7f100167;
    }

    public static final class drawable {
        public static final int progress_bar_drawable = 0x7f0200a3;
    }

    public static final class color {
        public static final int progress_bar_color = 0x7f0e0079;
    }
}
