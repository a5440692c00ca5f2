/* Stand-in for the boom menu library's piece type and its builder (the library is not served here). */
package m1;

public class g_2 {

    /** Builds one piece of the menu: its image, its text and its listener. */
    public static class b_2 {
        public int imageRes;
        public String text;
        public i_2 listener;

        /** A look option of the library; this stand-in draws no animation, so it is not used. */
        public b_2 i(boolean flag) {
            return this;
        }

        public b_2 f(int imageRes) {
            this.imageRes = imageRes;
            return this;
        }

        public b_2 k(String text) {
            this.text = text;
            return this;
        }

        public b_2 e(i_2 listener) {
            this.listener = listener;
            return this;
        }
    }
}
