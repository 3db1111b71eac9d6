/*
 * Holds two int amounts plus a boolean reward flag read through isReward() and written through
 * setReward(). Unset values are 0 and false.
 */
package com.pelvinia.liuda.model;

public class SignResultEntity {

	private int currency;//流沙
	private int integral;//积分
	private boolean isReward;

	public int getCurrency() {
		return currency;
	}

	public int getIntegral() {
		return integral;
	}

	public boolean isReward() {
		return isReward;
	}

	public void setCurrency(int currency) {
		this.currency = currency;
	}

	public void setIntegral(int integral) {
		this.integral = integral;
	}

	public void setReward(boolean reward) {
		isReward = reward;
	}
}
