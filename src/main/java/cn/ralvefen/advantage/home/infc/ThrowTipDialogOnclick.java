/*
 * Two callbacks with no arguments, charge and sure, for one dialog's buttons.
 */
package cn.ralvefen.advantage.home.infc;

public interface ThrowTipDialogOnclick {

    void charge();

    void sure();
}
