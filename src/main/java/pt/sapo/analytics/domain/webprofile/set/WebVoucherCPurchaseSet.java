/*
 * Merges voucher purchase sets as the parent does, but for purchases in both sets it also sums
 * amount and value.
 */
package pt.sapo.analytics.domain.webprofile.set;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.HashMap;
import java.util.Map;

import pt.sapo.analytics.domain.webprofile.web.VoucherCPurchase;
import pt.sapo.analytics.utils.CollectionUtils;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class WebVoucherCPurchaseSet extends WebProfileSet<VoucherCPurchase> {

	private static final long serialVersionUID = 3890204417037039269L;

	@Override
	public void aggregate(WebProfileSet<VoucherCPurchase> that) {
		
		if (CollectionUtils.isEmpty(this)) {
			addAll(that);
		} else {
			// Maps each element to itself, so map.get returns this set's stored equal element for
			// an incoming one.
			Map<VoucherCPurchase, VoucherCPurchase> map = new HashMap<>();
			for (VoucherCPurchase thisO : this) {
				map.put(thisO, thisO);
			}
			for (VoucherCPurchase thatO : that) {
				VoucherCPurchase thisO = null;
				if ((thisO = map.get(thatO)) != null) {
					int f = thisO.getFreq() + thatO.getFreq();
					int a = thisO.getAmount() + thatO.getAmount();
					int v = thisO.getValue() + thatO.getValue();
					// For example, freq 2 and 3 and amount 10 and 5 give 5 and 15, written onto
					// the incoming purchase.
					thatO.setFreq(f);
					thatO.setAmount(a);
					thatO.setValue(v);
					// remove first so the merged element replaces the existing key
					map.remove(thatO);
				}
				map.put(thatO, thatO);
			}
			// Rebuilt from the map keys, the set holds the merged purchases plus those found in
			// only one set.
			this.clear();
			this.addAll(map.keySet());
		}
	}
}
