/*
 * Holds one voucher purchase as an element of a web profile set, with amount and value counters
 * beside the voucher. Jackson ignores unknown properties and omits a null voucher. Equality and
 * hash use only the voucher, so two purchases of the same voucher match whatever their amount,
 * value or inherited fields.
 */
package pt.sapo.analytics.domain.webprofile.web;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import pt.sapo.analytics.domain.webprofile.set.WebProfileElement;

/**
 * An item of a WebVoucherCPurchaseSet. Equal by voucher only, so freq, amount and value add up.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class VoucherCPurchase extends WebProfileElement {

	private String voucher;

	/**
	 * As a primitive, this counter is 0 when the JSON lacks it, and NON_NULL still writes it, even
	 * when it is 0.
	 */
	private int amount;

	private int value;

	public String getVoucher() {
		return voucher;
	}

	public void setVoucher(String voucher) {
		this.voucher = voucher;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Amount and value stay out of the hash, so a HashSet sees purchases with one voucher and
		// different amounts as duplicates.
		result = prime * result + ((voucher == null) ? 0 : voucher.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		VoucherCPurchase other = (VoucherCPurchase) obj;
		if (voucher == null) {
			if (other.voucher != null)
				return false;
		} else if (!voucher.equals(other.voucher))
			return false;
		return true;
	}
}
