/*
 * Maps a bank id to a card background colour and to a bank icon. Both methods switch on the same
 * twelve L_CardConfig constants, and any other id falls to a default. The two switches are
 * separate, so a new bank needs a case in each. If it is added to only one, the colour and the
 * icon fall out of step, with one of them still returning the default.
 */
package com.selsavex.IamBestDoctor.business.Utils;

import com.mivatro.IamBestDoctor.R;
import com.selsavex.IamBestDoctor.module.config.L_CardConfig;

/**
 * 按银行 id（见 L_CardConfig）给出银行卡的背景色和银行图标。
 */
public class BankCardUtils {

    /**
     * 银行卡背景色
     *
     * @param bankId 银行 id
     * @return ARGB 颜色值，未知银行为灰色
     */
    public static int showBg(int bankId) {
        // Case labels must be distinct compile-time constants, so two L_CardConfig banks that
        // share a value would stop this from compiling.
        switch (bankId) {
            case L_CardConfig.ICBC:
                return 0xFFC62828;
            case L_CardConfig.CEB:
                return 0xFF6A1B9A;
            case L_CardConfig.GDB:
                return 0xFFEF6C00;
            case L_CardConfig.HXB:
                return 0xFFAD1457;
            case L_CardConfig.HSBC:
                return 0xFF455A64;
            case L_CardConfig.CCB:
                return 0xFF1565C0;
            case L_CardConfig.BCM:
                return 0xFF283593;
            case L_CardConfig.PBC:
                return 0xFF2E7D32;
            case L_CardConfig.ABC:
                return 0xFF00897B;
            case L_CardConfig.CIB:
                return 0xFF0288D1;
            case L_CardConfig.CMB:
                return 0xFFF9A825;
            case L_CardConfig.BOC:
                return 0xFF6D4C41;
            // Any id not listed, including 0 or a negative id, gets gray.
            default:
                return 0xFF9E9E9E;
        }
    }

    /**
     * 银行图标
     *
     * @param isWithdraw 提现页为 true，其它页面为 false；两处用同一套图标
     * @param bankId     银行 id
     * @return mipmap 资源 id，未知银行为通用图标
     */
    public static int showIcon(boolean isWithdraw, int bankId) {
        // The result depends only on bankId; isWithdraw is never read.
        switch (bankId) {
            case L_CardConfig.ICBC:
                return R.mipmap.bank_icbc;
            case L_CardConfig.CEB:
                return R.mipmap.bank_ceb;
            case L_CardConfig.GDB:
                return R.mipmap.bank_gdb;
            case L_CardConfig.HXB:
                return R.mipmap.bank_hxb;
            case L_CardConfig.HSBC:
                return R.mipmap.bank_hsbc;
            case L_CardConfig.CCB:
                return R.mipmap.bank_ccb;
            case L_CardConfig.BCM:
                return R.mipmap.bank_bcm;
            case L_CardConfig.PBC:
                return R.mipmap.bank_pbc;
            case L_CardConfig.ABC:
                return R.mipmap.bank_abc;
            case L_CardConfig.CIB:
                return R.mipmap.bank_cib;
            case L_CardConfig.CMB:
                return R.mipmap.bank_cmb;
            case L_CardConfig.BOC:
                return R.mipmap.bank_boc;
            // Unknown ids get the generic icon, so a caller always receives a valid resource id.
            default:
                return R.mipmap.bank_default;
        }
    }
}
