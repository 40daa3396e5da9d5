package com.dorlalix.BigButt_dorlalix.ads;

import com.dorlalix.BigButt_dorlalix.modle.cls_Prefs;
import com.dorlalix.BigButt_dorlalix.modle.cls_var_admob;
import com.dorlalix.BigButt_dorlalix.modle.get_codeAdmob;

import java.util.List;

public class getvalueNull {

    /**
     * Stores the ids of the list's first entry, if any, then puts the stored ids in get_codeAdmob,
     * so without an entry the last known ids stay in use.
     */
    public static void parseAds(List<cls_var_admob> list, cls_Prefs pr) {
        if (list != null && !list.isEmpty()) {
            cls_var_admob ad = list.get(0);
            pr.Set_AppID(ad.getMobilId());
            pr.Set_Banner(ad.getBanner_ad_unit_idMe());
            pr.Set_Inter(ad.getInterstitial_ad_unit_idMe());
            pr.Set_Rewarder(ad.getRewarded_ad_unit_idMe());
            pr.Set_Native(ad.getNative_advanced());
        }
        get_codeAdmob.MobilId = pr.Get_AppID();
        get_codeAdmob.banner_ad_unit_idMe = pr.Get_Banner();
        get_codeAdmob.Interstitial_ad_unit_idMe = pr.Get_Inter();
        get_codeAdmob.Rewarded_ad_unit_idMe = pr.Get_Rewarder();
        get_codeAdmob.Native_advanced = pr.Get_Native();
    }
}
