/**
 * Stand-in for the unserved FilePicker library's R class: only the id the app looks up. The
 * bottom-sheet container belongs to Material's BottomSheetDialog, so the id is Material's.
 */
package droidninja.filepicker;

public final class R {

    private R() {
    }

    public static final class id {

        public static final int design_bottom_sheet = com.google.android.material.R.id.design_bottom_sheet;

        private id() {
        }
    }
}
