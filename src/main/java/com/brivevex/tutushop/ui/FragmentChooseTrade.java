/*
 * Registration step where a merchant picks an industry and a discount rate before moving on to
 * FragmentRegister3Business. Industry data is fetched lazily. The first tap on the industry view
 * calls getAllCatetory. A successful response with request type 1026 fills two parallel name
 * lists, configures the two-level OptionsPickerView and shows it. The discount comes from a fixed
 * list dialog. One TradeTextWatcher watches both text views, and isFormComplete reports whether
 * both are filled. Next validates both values, saves the rate through PackageUtils.saveScale and
 * adds the next fragment to activityLoginContainer.
 */
package com.brivevex.tutushop.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.OptionsPickerView;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.PackageUtils;
import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.NetworkResponse;
import com.brivevex.tutushop.model.CatetoryTrade;
import com.brivevex.tutushop.model.CatetoryTradeBean;
import com.brivevex.tutushop.view.DialogManagerImpl;

import java.util.ArrayList;
import java.util.List;

public class FragmentChooseTrade extends FragmentBase {

    TextView tradeView;
    TextView settlementView; // 结算与平台占比
    Button nextStepButton;

    ArrayList<CatetoryTrade> tradeList;
    /**
     * Parallel lists: index i here and in categoryNames belong to the same CatetoryTrade, and
     * picker indices are used to look up both.
     */
    ArrayList<String> tradeNames = new ArrayList<>();
    ArrayList<ArrayList<String>> categoryNames = new ArrayList<>();
    /**
     * Second-level category chosen in the picker, or null when the chosen industry has no
     * categories.
     */
    String tradeName;
    DialogManagerImpl listDialog;
    private OptionsPickerView pickerView;

    /**
     * Shared by both text views, so any text change in either one reaches the same watcher.
     */
    private TextWatcher textWatcher = new TradeTextWatcher(this);
    private String rate;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_choose_trade, container, false);
        return contentView = rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listDialog = (DialogManagerImpl) DialogManagerImpl.newInstance(getActivity());
        tradeView = (TextView) contentView.findViewById(R.id.tradeView); // 所属行业
        settlementView = (TextView) contentView.findViewById(R.id.platformAndSettlement); // 结算与平台占比
        nextStepButton = (Button) contentView.findViewById(R.id.nextStepBtn); //下一步
        tradeView.setOnClickListener(this);
        settlementView.setOnClickListener(this);
        nextStepButton.setOnClickListener(this);

        Drawable arrow = getResources().getDrawable(R.drawable.arrow);
        // setCompoundDrawables uses the drawable's bounds as given, so the arrow must have a 14 by
        // 14 size set before it is attached.
        arrow.setBounds(0, 0, 14, 14);

        tradeView.setCompoundDrawables(null,null,arrow,null);
        settlementView.setCompoundDrawables(null,null,arrow,null);

        pickerView = new OptionsPickerView(getContext());

        tradeView.addTextChangedListener(textWatcher);
        settlementView.addTextChangedListener(textWatcher);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden() && toolbarConfig != null) {
            toolbarConfig.showNavigation = true;
            toolbarConfig.showNavigation = false;
            toolbarConfig.backgroundColor= R.color.white;
            toolbarConfig.showDivider=false;
            setToolbar();
        }
    }

    @Override
    public void onClick(View v) {
        // The base class sees every click before the cases below.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tradeView: // 所属行业
                showTradePicker();
                break;
            case R.id.platformAndSettlement: // 结算与平台占比
                // Fixed discount choices. Picking one writes it to settlementView, which also
                // fires the text watcher.
                final ArrayList<String> discount = new ArrayList<>();
                discount.add("8");
                discount.add("8.5");
                discount.add("9");
                discount.add("9.5");


                listDialog.showListDialog("选择折让利", discount, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        settlementView.setText(discount.get(position));
                    }
                });
                break;

            case R.id.nextStepBtn: // 下一步
                String trade = tradeView.getText().toString();
                rate = settlementView.getText().toString();


                hideSoftKeyboard();


                // Checks run in order: industry first, then an empty rate, then a rate of exactly
                // ".". Only after all three pass is the rate parsed, so "8.5" is stored as 8.5f.
                if(StringUtils.isEmpty(trade)){
                    ToastManager.getInstance().makeText(attachedActivity, "请选择行业类别", Toast.LENGTH_SHORT);
                    return;
                }else if(rate.isEmpty()){

                    ToastManager.getInstance().makeText(attachedActivity, "让利不能为空", Toast.LENGTH_SHORT);
                    return;
                }else if(".".equals(rate)){
                    ToastManager.getInstance().makeText(attachedActivity, "请输入正确的数字", Toast.LENGTH_SHORT);
                    return;

                }
                PackageUtils.saveScale(Float.parseFloat(rate));
                FragmentRegister3Business business = new FragmentRegister3Business();
                // The new fragment is linked as the next step before being added to the login
                // container.
                setFragmentNext(business);
                addFragment(R.id.activityLoginContainer, business);
                break;
        }
    }

    private void showTradePicker() {

        hideSoftKeyboard();
        // With no cached list, a loading indicator is shown and the picker opens later from the
        // response. An empty result leaves the list empty, so the next tap fetches again.
        if(tradeList == null || tradeList.size() <= 0) {
            showLoading();
            ApiClient.getHttpUtils().getAllCatetory(2, this);
        } else if(pickerView != null) {
            if(!pickerView.isShowing()) {
                pickerView.show();
            }
        }
    }

    @Override
    public void onNetworkResponse(int requestType, NetworkResponse response) {
        super.onNetworkResponse(requestType, response);
        if (isDetached()) return; // detach from activity
        // Loading is hidden for every response that arrives while attached, including errors,
        // which show nothing else.
        hideLoading();

        if (0 == response.getCode()) {
            switch (requestType) {
                case 1026:
                    tradeList = (ArrayList<CatetoryTrade>) (response.getObjectList(CatetoryTrade.class));
                    if (tradeList != null && !tradeList.isEmpty()) {
                        // Both lists are cleared first, so a refetch does not append duplicates.
                        tradeNames.clear();
                        categoryNames.clear();
                        for (CatetoryTrade c : tradeList) {
                            tradeNames.add(c.getName());
                            ArrayList<String> shop;
                            shop = new ArrayList<>();
                            List<CatetoryTradeBean> cList;
                            cList = c.getCategoryList();
                            if (cList != null && !cList.isEmpty()) {
                                for (CatetoryTradeBean ctb : cList) {
                                    // Concatenating with "" turns a null name into the text
                                    // "null".
                                    shop.add(""+ctb.getName());
                                }
                            }
                            categoryNames.add(shop);
                        }
                    }

                    // Runs even when the fetched list is null or empty, in which case the picker
                    // is shown with the old or empty names.
                    pickerView.setPicker(tradeNames, categoryNames, true);
                    pickerView.setTitle("行业设置");
                    pickerView.setCyclic(false, false, true);
                    pickerView.setSelectOptions(0, 0);
                    pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            tradeView.setText(tradeNames.get(options1));
                            ArrayList<String> cats = categoryNames.get(options1);
                            // An industry with no categories yields null. For options1 = 0 with an
                            // empty cats list, tradeName becomes null, while tradeView still shows
                            // the industry name.
                            String c = option2 >= 0 && option2 < cats.size() ? cats.get(option2) : null;
                            tradeName = c;
                        }
                    });

                    if (!pickerView.isShowing()) {
                        pickerView.show();
                    }

                    break;
            }
        }
    }

    final boolean isFormComplete() {
       return !TextUtils.isEmpty(tradeView.getText().toString())
                && !TextUtils.isEmpty(settlementView.getText().toString());

    }

    /**
     * Closes an open picker first, then lets the base class decide whether the back press is
     * consumed.
     */
    @Override
    public boolean onBackPressed() {
        if(pickerView != null && pickerView.isShowing()) {
            pickerView.dismiss();
        }
        return super.onBackPressed();
    }
}
