/*
 * Holds eight string values read from a JSON object under keys named like the fields, with
 * getters, setters and two constructors.
 */
package com.braberel.other.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class Feiliao {
	private String ENAME;
	private String XINGTAI;
	private String ZHENGHAO;
	private String FEILIAO_ID;
	private String JISHU;
	private String PRNAME;
	private String NAME;
	private String CROP;
	public String getENAME() {
		return ENAME;
	}
	public void setENAME(String eNAME) {
		ENAME = eNAME;
	}
	public String getXINGTAI() {
		return XINGTAI;
	}
	public void setXINGTAI(String xINGTAI) {
		XINGTAI = xINGTAI;
	}
	public String getZHENGHAO() {
		return ZHENGHAO;
	}
	public void setZHENGHAO(String zHENGHAO) {
		ZHENGHAO = zHENGHAO;
	}
	public String getFEILIAO_ID() {
		return FEILIAO_ID;
	}
	public void setFEILIAO_ID(String fEILIAO_ID) {
		FEILIAO_ID = fEILIAO_ID;
	}
	public String getJISHU() {
		return JISHU;
	}
	public void setJISHU(String jISHU) {
		JISHU = jISHU;
	}
	public String getPRNAME() {
		return PRNAME;
	}
	public void setPRNAME(String pRNAME) {
		PRNAME = pRNAME;
	}
	public String getNAME() {
		return NAME;
	}
	public void setNAME(String nAME) {
		NAME = nAME;
	}
	public String getCROP() {
		return CROP;
	}
	public void setCROP(String cROP) {
		CROP = cROP;
	}
	/**
	 * The full constructor comes before the empty one here, but its parameter order still matches
	 * the key order in getInstance; any swap among these strings compiles.
	 */
	public Feiliao(String eNAME, String xINGTAI, String zHENGHAO,
			String fEILIAO_ID, String jISHU, String pRNAME, String nAME,
			String cROP) {
		super();
		ENAME = eNAME;
		XINGTAI = xINGTAI;
		ZHENGHAO = zHENGHAO;
		FEILIAO_ID = fEILIAO_ID;
		JISHU = jISHU;
		PRNAME = pRNAME;
		NAME = nAME;
		CROP = cROP;
	}
	/**
	 * Leaves all fields null for filling through setters.
	 */
	public Feiliao() {
		super();
	}
	/**
	 * One absent key among the eight makes getString throw JSONException, so the whole object
	 * fails instead of coming back with a gap.
	 */
	public static Feiliao getInstance(JSONObject ob)
	throws JSONException {
return new Feiliao(ob.getString("ENAME"), 
		ob.getString("XINGTAI"), ob.getString("ZHENGHAO"), 
		ob.getString("FEILIAO_ID"),ob.getString("JISHU"), 
		ob.getString("PRNAME"),ob.getString("NAME"), 
		ob.getString("CROP"));
}
}
