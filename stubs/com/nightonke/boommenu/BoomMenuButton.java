/*
 * Stand-in for the boom menu library's button (the library is not served here): a button that,
 * when tapped, shows its pieces in a dialog, each with its image and text; tapping a piece closes
 * the dialog and calls the piece's listener with its index. No boom animation.
 */
package com.nightonke.boommenu;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import com.nightonke.boommenu.BoomButtons.HamButton;

/**
 * Extends Button, where the library's button extends FrameLayout.
 */
public class BoomMenuButton extends Button {

    /** How many pieces the menu is laid out for; this app uses the five-piece place only. */
    public enum PiecePlaceEnum {
        HAM_5(5);

        private final int pieceNumber;

        PiecePlaceEnum(int pieceNumber) {
            this.pieceNumber = pieceNumber;
        }

        public int pieceNumber() {
            return pieceNumber;
        }
    }

    public final ArrayList<HamButton.Builder> pieces = new ArrayList<>();
    public Dialog menu;

    public BoomMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boom();
            }
        });
    }

    public PiecePlaceEnum getPiecePlaceEnum() {
        // Fixed at HAM_5 with no setter, whereas the library answers the place set on the button.
        return PiecePlaceEnum.HAM_5;
    }

    /** Adds one piece. */
    public void addBuilder(HamButton.Builder builder) {
        pieces.add(builder);
    }

    private void boom() {
        menu = new Dialog(getContext());
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < pieces.size(); i++) {
            final HamButton.Builder piece = pieces.get(i);
            final int index = i;
            TextView item = new TextView(getContext());
            item.setText(piece.normalText);
            item.setCompoundDrawablesWithIntrinsicBounds(piece.normalImageRes, 0, 0, 0);
            item.setCompoundDrawablePadding(24);
            item.setPadding(32, 16, 32, 16);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    menu.dismiss();
                    if (piece.listener != null) {
                        piece.listener.onBoomButtonClick(index);
                    }
                }
            });
            list.addView(item);
        }
        menu.setContentView(list);
        menu.show();
    }
}
