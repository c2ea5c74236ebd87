/*
 * Holds one voucher as an element of a web profile set. Jackson skips unknown properties and omits
 * a null voucher. Only the voucher decides equality and hash, so fields inherited from
 * WebProfileElement never separate entries.
 */
package pt.sapo.analytics.domain.webprofile.web;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import pt.sapo.analytics.domain.webprofile.set.WebProfileElement;

/**
 * An item of a WebProfileSet: a voucher p-purchase. Equal by voucher only, so freq adds up.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class VoucherPPurchase extends WebProfileElement {

	private String voucher;

	public String getVoucher() {
		return voucher;
	}

	public void setVoucher(String voucher) {
		this.voucher = voucher;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((voucher == null) ? 0 : voucher.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// The class check keeps this element apart from a VoucherView or VoucherCPurchase with the
		// same voucher.
		if (getClass() != obj.getClass())
			return false;
		VoucherPPurchase other = (VoucherPPurchase) obj;
		if (voucher == null) {
			if (other.voucher != null)
				return false;
		} else if (!voucher.equals(other.voucher))
			return false;
		return true;
	}
}
