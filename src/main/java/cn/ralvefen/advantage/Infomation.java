package cn.ralvefen.advantage;

/**
 * 资料修改对话框的配色
 */
public class Infomation {
    /**
     * 取消项的文字颜色
     */
    public static String SexLastSelect = "#999999";
}
