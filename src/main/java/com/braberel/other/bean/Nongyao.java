/*
 * Holds seven string fields taken from a JSON object, with getInstance mapping each key of the
 * same name into the seven-argument constructor. The no-argument constructor and setters allow
 * filling it field by field instead.
 */
package com.braberel.other.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class Nongyao {
	private String NONGYAO_ID;
	private String ENAME;
	private String EFFECTIVE;
	private String LEVEL;
	private String TYPE;
	private String REGISTER_NUMBER;
	private String NAME;

	public String getNONGYAO_ID() {
		return NONGYAO_ID;
	}

	public void setNONGYAO_ID(String nONGYAO_ID) {
		NONGYAO_ID = nONGYAO_ID;
	}

	public String getENAME() {
		return ENAME;
	}

	public void setENAME(String eNAME) {
		ENAME = eNAME;
	}

	public String getEFFECTIVE() {
		return EFFECTIVE;
	}

	public void setEFFECTIVE(String eFFECTIVE) {
		EFFECTIVE = eFFECTIVE;
	}

	public String getLEVEL() {
		return LEVEL;
	}

	public void setLEVEL(String lEVEL) {
		LEVEL = lEVEL;
	}

	public String getTYPE() {
		return TYPE;
	}

	public void setTYPE(String tYPE) {
		TYPE = tYPE;
	}

	public String getREGISTER_NUMBER() {
		return REGISTER_NUMBER;
	}

	public void setREGISTER_NUMBER(String rEGISTER_NUMBER) {
		REGISTER_NUMBER = rEGISTER_NUMBER;
	}

	public String getNAME() {
		return NAME;
	}

	public void setNAME(String nAME) {
		NAME = nAME;
	}

	public Nongyao() {
		super();
	}

	/**
	 * The parameter order is NONGYAO_ID, ENAME, EFFECTIVE, LEVEL, TYPE, REGISTER_NUMBER, NAME, and
	 * getInstance passes its reads in that same order.
	 */
	public Nongyao(String nONGYAO_ID, String eNAME, String eFFECTIVE,
			String lEVEL, String tYPE, String rEGISTER_NUMBER, String nAME) {
		super();
		NONGYAO_ID = nONGYAO_ID;
		ENAME = eNAME;
		EFFECTIVE = eFFECTIVE;
		LEVEL = lEVEL;
		TYPE = tYPE;
		REGISTER_NUMBER = rEGISTER_NUMBER;
		NAME = nAME;
	}

	/**
	 * If any of the seven keys is missing, getString throws JSONException, so callers get either a
	 * complete object or an exception.
	 */
	public static Nongyao getInstance(JSONObject ob) throws JSONException {
		return new Nongyao(ob.getString("NONGYAO_ID"), ob.getString("ENAME"),
				ob.getString("EFFECTIVE"), ob.getString("LEVEL"),
				ob.getString("TYPE"), ob.getString("REGISTER_NUMBER"),
				ob.getString("NAME"));
	}

}
