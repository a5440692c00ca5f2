/* Stand-in for the boom menu library's ham button and its builder (the library is not served here). */
package com.nightonke.boommenu.BoomButtons;

public class HamButton {

    /** Builds one piece of the menu: its image, its text and its listener. */
    public static class Builder {
        public int normalImageRes;
        public String normalText;
        public OnBMClickListener listener;

        /**
         * A look option of the library, under a name that its one use doesn't explain; this
         * stand-in draws no animation, so it is not used.
         */
        public Builder i(boolean flag) {
            return this;
        }

        public Builder normalImageRes(int normalImageRes) {
            this.normalImageRes = normalImageRes;
            return this;
        }

        public Builder normalText(String normalText) {
            this.normalText = normalText;
            return this;
        }

        public Builder listener(OnBMClickListener listener) {
            this.listener = listener;
            return this;
        }
    }
}
