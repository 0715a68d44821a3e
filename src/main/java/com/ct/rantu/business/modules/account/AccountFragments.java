package com.ct.rantu.business.modules.account;

import com.ct.rantu.business.modules.message.ModuleMessageDef.MessageCenterDef;

/**
 * 账号模块所有Fragments.
 */
public final class AccountFragments {

    /**
     * 所有Fragment
     */
    public static final String[] fragmentPaths = new String[]{
            "com.ct.rantu.user.profile.fragment.MyHomepageFragment",
            "com.ct.rantu.user.equipment.AllEquipmentFragment",
            MessageCenterDef.messageCenterFragment
    };
}
