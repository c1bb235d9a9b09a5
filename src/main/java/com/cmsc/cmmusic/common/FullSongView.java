/*
 * Builds and drives the full-song download screen: three quality radio buttons with ids 100, 101
 * and 102, a tip line and an open-month button. updateNetView reads the BizInfo list from
 * policyObj into two maps keyed by bizType and into per-quality price strings, then relabels or
 * hides the quality options from those prices. sureClicked turns the checked id into a flag and a
 * map, picks one BizInfo by type priority and calls SdkRequestHelper.downloadSong, whose
 * FullSongOrderCallback closes the activity. initContentView has to run before updateNetView,
 * because updateNetView uses tipView, qualityGroup and openMonthButton without checking them for
 * null.
 */
package com.cmsc.cmmusic.common;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cmsc.cmmusic.common.data.BizInfo;
import com.cmsc.cmmusic.common.data.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

final class FullSongView extends OrderView {

    private TextView tipView;
    private RadioGroup qualityGroup;
    private LinearLayout optionLayout;
    private Button openMonthButton;
    /**
     * Set while updateNetView scans entries of bizType "20" or "00"; once set, the standard and
     * high labels show a zero price.
     */
    private boolean monthlyOpened;
    /**
     * Each price holds SdkRequestHelper.formatPrice of a sale price followed by two spaces, or
     * stays null when no matching entry was seen.
     */
    private String standardPrice;
    private String highPrice;
    private String dolbyPrice;

    /**
     * bizType to BizInfo for entries of any resource; for each type only the first entry seen is
     * kept.
     */
    private HashMap bizInfoMap;
    /**
     * Like bizInfoMap, but filled only from entries whose resource is "020022", which also set
     * dolbyPrice.
     */
    private HashMap dolbyBizInfoMap;
    /**
     * Set by the pick methods and read by sureClicked; it is a field, so a value from an earlier
     * click is still there on the next one.
     */
    private BizInfo selectedBizInfo;

    public FullSongView(Context context, Bundle extras) {
        super(context, extras);
    }

    /**
     * Lookups after the first run only while selectedBizInfo is still null, so a value already
     * held from an earlier call blocks them, while an "00" entry always replaces it. Example: a
     * map holding "11" and "30" yields the "11" entry.
     */
    private void pickDefaultBizInfo(HashMap map) {
        // prefer bizType 00, then 20, then 11, then 30
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            if ("00".equals(entry.getKey())) {
                selectedBizInfo = (BizInfo) entry.getValue();
                break;
            }
        }
        if (selectedBizInfo == null) {
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                if ("20".equals(entry.getKey())) {
                    selectedBizInfo = (BizInfo) entry.getValue();
                    break;
                }
            }
        }

        if (selectedBizInfo == null) {
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                if ("11".equals(entry.getKey())) {
                    selectedBizInfo = (BizInfo) entry.getValue();
                    break;
                }
            }
        }
        if (selectedBizInfo == null) {
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                if ("30".equals(entry.getKey())) {
                    selectedBizInfo = (BizInfo) entry.getValue();
                    break;
                }
            }
        }
    }

    /**
     * Same priority walk as pickDefaultBizInfo, called by sureClicked with dolbyBizInfoMap when
     * the third quality option is checked.
     */
    private void pickDolbyBizInfo(HashMap map) {
        // prefer bizType 00, then 20, then 11, then 30
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            if ("00".equals(entry.getKey())) {
                selectedBizInfo = (BizInfo) entry.getValue();
                break;
            }
        }
        if (selectedBizInfo == null) {
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                if ("20".equals(entry.getKey())) {
                    selectedBizInfo = (BizInfo) entry.getValue();
                    break;
                }
            }
        }

        if (selectedBizInfo == null) {
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                if ("11".equals(entry.getKey())) {
                    selectedBizInfo = (BizInfo) entry.getValue();
                    break;
                }
            }
        }
        if (selectedBizInfo == null) {
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                if ("30".equals(entry.getKey())) {
                    selectedBizInfo = (BizInfo) entry.getValue();
                    break;
                }
            }
        }
    }

    /**
     * The open-month button starts VISIBLE, and the "20" branch of updateNetView hides it.
     */
    protected LinearLayout createOptionLayout() {
        optionLayout = new LinearLayout(mCurActivity);
        optionLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams Layparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        optionLayout.setLayoutParams(Layparam);
        optionLayout.setVisibility(View.VISIBLE);
        openMonthButton = new Button(mCurActivity);
        openMonthButton.setHeight(30);
        openMonthButton.setText("开通包月");
        Layparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        openMonthButton.setGravity(Gravity.CENTER);
        openMonthButton.setLayoutParams(Layparam);
        openMonthButton.setVisibility(View.VISIBLE);
        // A click shows a progress bar and starts SongPolicyThread, which queries the monthly
        // offer and may replace this view.
        openMonthButton.setOnClickListener(new OpenMonthClickListener(this));
        optionLayout.addView(openMonthButton);
        return optionLayout;
    }

    @Override
    protected void initContentView(LinearLayout layout) {
        qualityGroup = new RadioGroup(mCurActivity);
        RadioButton normalQuality = new RadioButton(mCurActivity);
        normalQuality.setText("标清版（40kbps）");
        // The ids 100, 101 and 102 are the values that sureClicked switches on and that
        // updateNetView passes to findViewById, so all three places have to change together.
        normalQuality.setId(100);
        // Standard quality is checked first, so sureClicked normally sees id 100 or a later user
        // choice; updateNetView moves the check on from an option it hides.
        normalQuality.setChecked(true);
        RadioButton highQuality = new RadioButton(mCurActivity);
        highQuality.setText("高清版（128kbps）");
        highQuality.setId(101);
        RadioButton dolbyQuality = new RadioButton(mCurActivity);
        dolbyQuality.setText("杜比高清版");
        dolbyQuality.setId(102);
        qualityGroup.addView(normalQuality);
        qualityGroup.addView(highQuality);
        qualityGroup.addView(dolbyQuality);
        layout.addView(qualityGroup);
        layout.addView(getMemInfoView());
        layout.addView(createOptionLayout());
        // Stays hidden until updateNetView meets a bizType "20" entry and fills it with the
        // remaining free download count.
        tipView = new TextView(mCurActivity);
        tipView.setTextAppearance(mCurActivity, android.R.style.TextAppearance_Medium);
        tipView.setVisibility(View.GONE);
        layout.addView(tipView);
    }

    @Override
    protected void sureClicked() {
        Log.d("FullSongView", "sure button clicked");
        // Hidden again in the finally block, whichever branch runs or throws.
        mCurActivity.showProgressBar("请稍候...");
        try {
            switch (orderType) {
            case net:
                Log.d("FullSongView", "Get download url by net");
                String flag = "";
                // Id 100 gives flag "0" and 101 gives "1", both using bizInfoMap; 102 gives "2"
                // with dolbyBizInfoMap. Any other id leaves the flag empty and picks nothing.
                switch (qualityGroup.getCheckedRadioButtonId()) {
                case 100:
                    flag = "0";
                    if (bizInfoMap != null) {
                        pickDefaultBizInfo(bizInfoMap);
                    }
                    break;
                case 101:
                    flag = "1";
                    if (bizInfoMap != null) {
                        pickDefaultBizInfo(bizInfoMap);
                    }
                    break;
                case 102:
                    flag = "2";
                    if (dolbyBizInfoMap != null) {
                        pickDolbyBizInfo(dolbyBizInfoMap);
                    }
                    break;
                }
                // When no BizInfo has been picked, for example because updateNetView never filled
                // the maps, no request is sent and the activity stays open.
                if (selectedBizInfo != null) {
                    String bizCode = selectedBizInfo.getBizCode();
                    String bizType = selectedBizInfo.getBizType();
                    Log.d("FullSongView", "get url by net . bizCode : " + bizCode + " , bizType : " + bizType);
                    String musicId = curExtraInfo.getString("MusicId");
                    SdkRequestHelper.downloadSong(mCurActivity, musicId, bizCode,
                            selectedBizInfo.getSaleBizCode(), bizType, flag, new FullSongOrderCallback(
                                    this));
                }
                break;
            case sms:
                Log.d("FullSongView", "Get download url by sms");
                // An sms order closes the activity with a null result and requests nothing.
                mCurActivity.closeActivity(null);
                break;
            case verifyCode:
                Log.d("FullSongView", "Get download url by sign code");
                // A verifyCode order only logs.
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mCurActivity.hideProgressBar();
        }
    }

    @Override
    protected void updateNetView() {
        setUserTip("点击“确认”直接下载歌曲至手机");
        // The two maps are rebuilt only when the policy holds a list, and the price fields are not
        // reset here.
        ArrayList<BizInfo> bizInfos = policyObj.getBizInfos();
        if (bizInfos != null) {
            bizInfoMap = new HashMap();
            dolbyBizInfoMap = new HashMap();
            for (BizInfo bizInfo : bizInfos) {
                if (bizInfo != null) {
                    String bizType = bizInfo.getBizType();
                    Logger.i("TAG", "bizType = " + bizType);
                    // A "20" entry is recorded, then the tip shows the remaining count, the
                    // open-month button is hidden and monthlyOpened is set.
                    if ("20".equalsIgnoreCase(bizType)) {
                        // containsKey keeps the first "20" entry, but each later entry's price
                        // still overwrites the price field for its resource, so the last price
                        // seen wins.
                        if (!bizInfoMap.containsKey("20")) {
                            bizInfoMap.put("20", bizInfo);
                        }
                        String resource = bizInfo.getResource();
                        // The resource picks which quality's price to set: "000009" standard,
                        // "020007" high, "020022" Dolby, which also enters dolbyBizInfoMap.
                        if ("000009".equals(resource)) {
                            standardPrice = SdkRequestHelper.formatPrice(bizInfo.getSalePrice())
                                    + "  ";
                        } else if ("020007".equals(resource)) {
                            highPrice = SdkRequestHelper.formatPrice(bizInfo.getSalePrice()) + "  ";
                        } else if ("020022".equals(resource)) {
                            if (!dolbyBizInfoMap.containsKey("20")) {
                                dolbyBizInfoMap.put("20", bizInfo);
                            }
                            dolbyPrice = SdkRequestHelper.formatPrice(bizInfo.getSalePrice())
                                    + "  ";
                        }
                        String restTimes = policyObj.getRestTimes();
                        Logger.i("TAG", "restTimes = " + restTimes);
                        tipView.setText("您已开通全曲包月下载功能，本月还可以免费下载" + restTimes + "首歌曲");
                        tipView.setVisibility(View.VISIBLE);
                        openMonthButton.setVisibility(View.GONE);
                        monthlyOpened = true;
                        // Skips the checks for the other types below.
                        continue;
                    }
                    // Entries of type "21" or "22", and any type not handled below, only get past
                    // this loop and leave no trace.
                    if (!"21".equalsIgnoreCase(bizType) && !"22".equalsIgnoreCase(bizType)) {
                        if ("11".equalsIgnoreCase(bizType)) {
                            if (!bizInfoMap.containsKey("11")) {
                                bizInfoMap.put("11", bizInfo);
                            }
                            String resource = bizInfo.getResource();
                            if ("000009".equals(resource)) {
                                standardPrice = SdkRequestHelper.formatPrice(bizInfo.getSalePrice())
                                        + "  ";
                            } else if ("020007".equals(resource)) {
                                highPrice = SdkRequestHelper.formatPrice(bizInfo.getSalePrice())
                                        + "  ";
                            } else if ("020022".equals(resource)) {
                                if (!dolbyBizInfoMap.containsKey("11")) {
                                    dolbyBizInfoMap.put("11", bizInfo);
                                }
                                dolbyPrice = SdkRequestHelper.formatPrice(bizInfo.getSalePrice())
                                        + "  ";
                            }
                            continue;
                        }
                        if ("00".equalsIgnoreCase(bizType)) {
                            if (!bizInfoMap.containsKey("00")) {
                                bizInfoMap.put("00", bizInfo);
                            }
                            String resource = bizInfo.getResource();
                            if ("000009".equals(resource)) {
                                standardPrice = SdkRequestHelper.formatPrice(bizInfo.getSalePrice())
                                        + "  ";
                            } else if ("020007".equals(resource)) {
                                highPrice = SdkRequestHelper.formatPrice(bizInfo.getSalePrice())
                                        + "  ";
                            } else if ("020022".equals(resource)) {
                                if (!dolbyBizInfoMap.containsKey("00")) {
                                    dolbyBizInfoMap.put("00", bizInfo);
                                }
                                dolbyPrice = SdkRequestHelper.formatPrice(bizInfo.getSalePrice())
                                        + "  ";
                            }
                            // Unlike "11", an "00" entry also counts as an opened monthly plan.
                            monthlyOpened = true;
                            continue;
                        }
                        if ("30".equalsIgnoreCase(bizType)) {
                            if (!bizInfoMap.containsKey("30")) {
                                bizInfoMap.put("30", bizInfo);
                            }
                            String price = bizInfo.getSalePrice();
                            // A "30" entry is always recorded in bizInfoMap, but its price is read
                            // only when the sale price is not blank.
                            if (price != null && price.trim().length() > 0) {
                                String resource = bizInfo.getResource();
                                if ("000009".equals(resource)) {
                                    standardPrice = SdkRequestHelper.formatPrice(bizInfo.getSalePrice())
                                            + "  ";
                                } else if ("020007".equals(resource)) {
                                    highPrice = SdkRequestHelper.formatPrice(bizInfo.getSalePrice())
                                            + "  ";
                                } else if ("020022".equals(resource)) {
                                    if (!dolbyBizInfoMap.containsKey("30")) {
                                        dolbyBizInfoMap.put("30", bizInfo);
                                    }
                                    dolbyPrice = SdkRequestHelper.formatPrice(bizInfo.getSalePrice())
                                            + "  ";
                                }
                            }
                        }
                    }
                }
            }
        }
        boolean isGoldUser = false;
        UserInfo userInfo = policyObj.getUserInfo();
        String memLevel = "";
        if (userInfo != null) {
            memLevel = userInfo.getMemLevel();
        }
        // Only memLevel "3" counts as gold; a missing UserInfo leaves memLevel empty, so that user
        // is treated as not gold.
        if ("3".equals(memLevel)) {
            isGoldUser = true;
        } else {
            isGoldUser = false;
        }
        if (!isGoldUser) {
            // Users who are not gold get the special-member view with a recommendation; gold users
            // have the tip and special-member views hidden and removed.
            contentView.addView(getSpecMemInfoView());
            updateSpecMemInfoView("推荐：开通咪咕特级会员专享0元无限量下载。");
        } else {
            if (tipView != null) {
                tipView.setVisibility(View.GONE);
                contentView.removeView(tipView);
            }
            if (specMemInfoView != null) {
                specMemInfoView.setVisibility(View.GONE);
                contentView.removeView(specMemInfoView);
            }
        }
        // The label gets the formatted stored price unless the price is missing, blank or "0", or
        // a monthly plan is open.
        if (standardPrice == null || standardPrice.trim().length() <= 0
                || standardPrice.equals("0") || monthlyOpened) {
            if (standardPrice != null) {
                // With a monthly plan the price becomes "0", so the label shows formatPrice("0")
                // whatever the sale price was.
                if (monthlyOpened) {
                    standardPrice = "0";
                }
                ((RadioButton) qualityGroup.findViewById(100)).setText("标清版（40kbps）/"
                        + SdkRequestHelper.formatPrice(standardPrice));
            } else {
                // With no standard price the option is hidden, and the check moves to 101 so that
                // the hidden button cannot stay selected.
                qualityGroup.findViewById(100).setVisibility(View.GONE);
                if (qualityGroup.getCheckedRadioButtonId() == 100) qualityGroup.check(101);
            }
        } else {
            ((RadioButton) qualityGroup.findViewById(100)).setText("标清版（40kbps）/"
                    + standardPrice);
        }
        if (highPrice == null || highPrice.trim().length() <= 0 || highPrice.equals("0")
                || monthlyOpened) {
            if (highPrice != null) {
                if (monthlyOpened) {
                    highPrice = "0";
                }
                ((RadioButton) qualityGroup.findViewById(101)).setText("高清版（128kbps）/"
                        + SdkRequestHelper.formatPrice(highPrice));
            } else {
                // Hiding 101 moves the check to 102; when standard and high are both hidden, the
                // check passes from 100 to 101 to 102.
                qualityGroup.findViewById(101).setVisibility(View.GONE);
                if (qualityGroup.getCheckedRadioButtonId() == 101) qualityGroup.check(102);
            }
        } else {
            ((RadioButton) qualityGroup.findViewById(101)).setText("高清版（128kbps）/" + highPrice);
        }
        // The dolbyPrice null test comes first, so dolbyBizInfoMap is read only when a Dolby price
        // exists. An "00" Dolby entry keeps the stored price from being shown directly.
        if (dolbyPrice != null && dolbyPrice.trim().length() > 0 && !dolbyPrice.equals("0")
                && !dolbyBizInfoMap.containsKey("00")) {
            ((RadioButton) qualityGroup.findViewById(102)).setText("杜比高清版 /" + dolbyPrice);
        } else if (dolbyPrice != null) {
            // An "00" Dolby entry shows a zero price; otherwise a blank or "0" price is passed
            // through formatPrice.
            if (dolbyBizInfoMap.containsKey("00")) {
                dolbyPrice = "0";
            }
            ((RadioButton) qualityGroup.findViewById(102)).setText("杜比高清版 /"
                    + SdkRequestHelper.formatPrice(dolbyPrice));
        } else {
            // Unlike the other two options, hiding the Dolby option does not move the check.
            qualityGroup.findViewById(102).setVisibility(View.GONE);
        }
        Log.d("FullSongView", "orderType : " + orderType + " , songName : "
                + curSongName + " , singerName : " + curSingerName);
    }
}
