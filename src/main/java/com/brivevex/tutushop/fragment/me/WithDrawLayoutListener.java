/*
 * Aligns the withdrawal rule texts with their index label once layout has measured them. It
 * adjusts top margins using the measured heights of the first index text, the first rule text and
 * the separator view.
 */
package com.brivevex.tutushop.fragment.me;

import android.os.Build;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

class WithDrawLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final FragmentWithDraw FragmentWithDraw;

    WithDrawLayoutListener(FragmentWithDraw FragmentWithDraw) {
        this.FragmentWithDraw = FragmentWithDraw;
    }

    @Override
    public void onGlobalLayout() {
        // The listener removes itself only on API 16 and above; on older versions it stays
        // registered and runs again on each global layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            this.FragmentWithDraw.withdrawRuleLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        int heightIndex = this.FragmentWithDraw.txtIndexOne.getHeight();
        int heightRule = this.FragmentWithDraw.txtRuleOne.getHeight();
        // When the index is no taller than the rule, the index is centered on the rule. A rule of
        // 60 and an index of 40 give a top margin of 30 - 20 = 10, and rules two to four get 40 +
        // separator - 60, which is -19 with a 1-pixel separator.
        if (heightIndex <= heightRule) {
            LinearLayout.LayoutParams indexLP = (LinearLayout.LayoutParams) this.FragmentWithDraw.txtIndexOne.getLayoutParams();
            indexLP.topMargin = (heightRule / 2) - (heightIndex / 2);
            this.FragmentWithDraw.txtIndexOne.setLayoutParams(indexLP);

            LinearLayout.LayoutParams ruleLP = (LinearLayout.LayoutParams) this.FragmentWithDraw.txtRuleTwo.getLayoutParams();
            ruleLP.topMargin = heightIndex + this.FragmentWithDraw.septalLineView.getHeight() - heightRule;
            this.FragmentWithDraw.txtRuleTwo.setLayoutParams(ruleLP);
            // One LayoutParams object is shared by rules two to four, so they always end up with
            // the same top margin.
            this.FragmentWithDraw.txtRuleThree.setLayoutParams(ruleLP);
            this.FragmentWithDraw.txtRuleFour.setLayoutParams(ruleLP);
        } else {
            LinearLayout.LayoutParams ruleLP = (LinearLayout.LayoutParams) this.FragmentWithDraw.txtRuleOne.getLayoutParams();
            // Otherwise the first rule is centered on the taller index: an index of 80 and a rule
            // of 40 give 40 - 20 = 20.
            ruleLP.topMargin = this.FragmentWithDraw.txtIndexOne.getHeight() / 2 - this.FragmentWithDraw.txtRuleOne.getHeight() / 2;
            this.FragmentWithDraw.txtRuleOne.setLayoutParams(ruleLP);

            ruleLP = (LinearLayout.LayoutParams) this.FragmentWithDraw.txtRuleTwo.getLayoutParams();
            ruleLP.topMargin = this.FragmentWithDraw.txtIndexOne.getHeight() + this.FragmentWithDraw.septalLineView.getHeight() - this.FragmentWithDraw.txtRuleOne.getHeight();
            this.FragmentWithDraw.txtRuleTwo.setLayoutParams(ruleLP);
            this.FragmentWithDraw.txtRuleThree.setLayoutParams(ruleLP);
            this.FragmentWithDraw.txtRuleFour.setLayoutParams(ruleLP);
        }
    }
}
