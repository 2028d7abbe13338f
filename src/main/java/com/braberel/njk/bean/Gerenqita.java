/*
 * Holds nine int counters and status values behind plain getters and setters, and implements
 * Serializable so an instance can go through Java object serialization. No setter checks or
 * derives anything, and every field reads 0 until it is set.
 */
package com.braberel.njk.bean;

import java.io.Serializable;

public class Gerenqita implements Serializable {
	private int integral;
	private int daysNum;
	private int today;
	/**
	 * The five status fields take any int; no range or meaning is enforced here.
	 */
	private int dailyStatus;
	private int integralStatus;
	private int quizStatus;
	private int researchStatus;
	private int shareStatus;
	/**
	 * totalIntegral is stored apart from integral; setting one leaves the other unchanged, so
	 * keeping them consistent is up to the caller.
	 */
	private int totalIntegral;
	public int getIntegral() {
		return integral;
	}
	public void setIntegral(int integral) {
		this.integral = integral;
	}
	public int getDaysNum() {
		return daysNum;
	}
	public void setDaysNum(int daysNum) {
		this.daysNum = daysNum;
	}
	public int getToday() {
		return today;
	}
	public void setToday(int today) {
		this.today = today;
	}

	public int getDailyStatus() {
		return dailyStatus;
	}

	public void setDailyStatus(int dailyStatus) {
		this.dailyStatus = dailyStatus;
	}

	public int getIntegralStatus() {
		return integralStatus;
	}

	public void setIntegralStatus(int integralStatus) {
		this.integralStatus = integralStatus;
	}

	public int getQuizStatus() {
		return quizStatus;
	}

	public void setQuizStatus(int quizStatus) {
		this.quizStatus = quizStatus;
	}

	public int getResearchStatus() {
		return researchStatus;
	}

	public void setResearchStatus(int researchStatus) {
		this.researchStatus = researchStatus;
	}

	public int getShareStatus() {
		return shareStatus;
	}

	public void setShareStatus(int shareStatus) {
		this.shareStatus = shareStatus;
	}

	public int getTotalIntegral() {
		return totalIntegral;
	}

	public void setTotalIntegral(int totalIntegral) {
		this.totalIntegral = totalIntegral;
	}


}
