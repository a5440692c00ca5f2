/* Stand-in for the boom menu library's piece click listener (the library is not served here). */
package m1;

public interface i_2 {
    void onBoomButtonClick(int index);
}
