/*
 * Maps numeric trade codes to localized titles from the app resources. VIP types 1 to 4 pick a
 * title by plan length, and any other type gets the generic VIP title. A pay result of 4 gives the
 * success title and any other value the failure title.
 */
package app.trade;

import com.telnelor.emptylib.R;

import app.context.AppInfo;

public class TradeTitles {
  public TradeTitles() {

  }

  public static String getVipTitle(int type) {
    switch (type) {
      case 1:
        return AppInfo.getResources().getString(R.string.c_title_trade_vip_month_1);
      case 2:
        return AppInfo.getResources().getString(R.string.c_title_trade_vip_month_6);
      case 3:
        return AppInfo.getResources().getString(R.string.c_title_trade_vip_month_12);
      case 4:
        return AppInfo.getResources().getString(R.string.c_title_trade_vip_month_lifetime);
      default:
        return AppInfo.getResources().getString(R.string.c_title_trade_vip);
    }
  }

  /**
   * Ignores type and returns the generic VIP title.
   */
  public static String getDefaultVipTitle(int type) {
    return AppInfo.getResources().getString(R.string.c_title_trade_vip);
  }

  public static String getTradeResultTitle(int payResultType) {
    return payResultType == 4 ?
        AppInfo.getResources().getString(R.string.c_title_trade_success)
        : AppInfo.getResources().getString(R.string.c_title_trade_fail);
  }
}
