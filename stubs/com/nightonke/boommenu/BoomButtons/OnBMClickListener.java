/* Stand-in for the boom menu library's piece click listener (the library is not served here). */
package com.nightonke.boommenu.BoomButtons;

public interface OnBMClickListener {
    void onBoomButtonClick(int index);
}
