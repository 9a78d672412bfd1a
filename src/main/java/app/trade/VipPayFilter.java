/*
 * Predicate that decides whether a VipPayData entry is accepted.
 */
package app.trade;

import com.telnelor.jsondata.VipPayData;

public interface VipPayFilter {
  boolean matches(VipPayData it);
}
