/*
 * Handles a tap on a bill row. It copies the row's BillInfo into a serializable Bill, picks the
 * amount text and its color from the owning fragment's accountBillType (and, for some types, the
 * entry's sourceType and status), then hands all three to a FragmentBillDetail. The detail
 * fragment is cached on the owning fragment: the first tap creates it and adds it under
 * R.id.container, and every later tap rewrites its arguments and shows the same instance.
 */
package com.brivevex.tutushop.fragment.me;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.model.Bill;
import com.brivevex.tutushop.model.response.BillInfo;
import com.brivevex.tutushop.ui.FragmentBillDetail;

class BillDetailClickListener implements View.OnClickListener {

    /**
     * Row holder whose fragment field gives access to the owning list fragment, its
     * accountBillType and its cached detail fragment.
     */
    final FragmentDaylyBill.BillRecyclerView holder;
    final BillInfo info;

    BillDetailClickListener(FragmentDaylyBill.BillRecyclerView holder, BillInfo info) {
        this.holder = holder;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        Bill billInfo = new Bill();
        billInfo.setCrtime(this.info.getCreateOn());
        billInfo.setMoney((float) this.info.getAmount());
        billInfo.setTypeMes(this.info.getType());
        // The sale order id is turned into text by string concatenation, so a value of 123 becomes
        // "123".
        billInfo.setObjNum(this.info.getSaleOrdersId() + "");
        // A null remark is stored as an empty string.
        billInfo.setRemark(this.info.getRemark() == null ? "" : this.info.getRemark());
        billInfo.setUnfreezeTime(this.info.getPredictDate());
        billInfo.setOrderId(this.info.getOrderId());
        billInfo.setTextStr(this.info.getTextStr());
        // These defaults are used when no case below matches: an empty amount string and color 0,
        // which Android treats as fully transparent.
        String amountStr = "";
        int color = 0;
        switch (this.holder.fragment.accountBillType) {
            case 1:
                color = Color.parseColor("#06c76f");
                amountStr = this.info.getAmount() + "";
                break;
            case 2:
                color = Color.parseColor("#06c76f");
                amountStr = this.info.getAmount() + "";
                break;
            case 3:
                // For type 3, sourceType 2 is signed by status: status 2 gives "+" and any other
                // status gives "-", each with its own color. sourceType 1 always gets "+", and any
                // other sourceType keeps the defaults. With amount 50.0 and status 2 the text is
                // "+50.0".
                if (2 == this.info.getSourceType()) {
                    if (this.info.getStatus() == 2) {
                        color = Color.parseColor("#ff2e48");
                        amountStr = "+" + this.info.getAmount();
                    } else {
                        color = Color.parseColor("#ff9c0f");
                        amountStr = "-" + this.info.getAmount();
                    }
                }
                if (1 == this.info.getSourceType()) {
                    color = Color.parseColor("#ff2e48");
                    amountStr = "+" + this.info.getAmount();
                }
                break;
            case 4:
                // For type 4, only sourceType 3 can produce a "-" sign, and only when status is
                // not 2; every other sourceType is shown with "+".
                if (3 == this.info.getSourceType()) {
                    if (2 == this.info.getStatus()) {
                        color = Color.parseColor("#ff2e4c");
                        amountStr = "+" + this.info.getAmount();
                    } else {
                        color = Color.parseColor("#fc9e0f");
                        amountStr = "-" + this.info.getAmount();
                    }
                } else {
                    color = Color.parseColor("#ff2e4c");
                    amountStr = "+" + this.info.getAmount();
                }
                break;
            case 5:
                color = Color.parseColor("#06c76f");
                amountStr = this.info.getAmount() + "";
                break;
            case 6:
                color = Color.parseColor("#06c76f");
                amountStr = this.info.getAmount() + "";
                // Type 6 replaces the type message set earlier with the entry's typeStr.
                billInfo.setTypeMes(this.info.getTypeStr());
                break;
            case 13:
                // Type 13 replaces the order id set earlier with the sale order id.
                billInfo.setOrderId(this.info.getSaleOrdersId());
                color = Color.parseColor("#06c76f");
                amountStr = this.info.getAmount() + "";
                break;
        }

        if (this.holder.fragment.billDetailFragment == null) {
            this.holder.fragment.billDetailFragment = new FragmentBillDetail();
            Bundle args = new Bundle();
            args.putSerializable("bill_detail", billInfo);
            args.putString("amount", amountStr);
            args.putInt("amount_color", color);
            this.holder.fragment.billDetailFragment.setArguments(args);
            this.holder.fragment.setFragmentNext(this.holder.fragment.billDetailFragment);
            this.holder.fragment.addFragment(R.id.container, this.holder.fragment.billDetailFragment);
        } else {
            // On this reuse path the same three argument keys are overwritten in the existing
            // Bundle, and the fragment is shown rather than added again.
            this.holder.fragment.billDetailFragment.getArguments().putSerializable("bill_detail", billInfo);
            this.holder.fragment.billDetailFragment.getArguments().putString("amount", amountStr);
            this.holder.fragment.billDetailFragment.getArguments().putInt("amount_color", color);
            this.holder.fragment.showFragment(this.holder.fragment.billDetailFragment, false);
        }
    }
}
