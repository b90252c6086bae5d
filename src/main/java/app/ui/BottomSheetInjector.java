/*
 * Declares one injection entry point, for WaitDriverOfferDialog instances only.
 */
package app.ui;

import app.offerdialog.WaitDriverOfferDialog;

// Sets the fields of the app's bottom sheets.
public interface BottomSheetInjector {
    void injectWaitDriverOfferDialog(WaitDriverOfferDialog dialog);
}
