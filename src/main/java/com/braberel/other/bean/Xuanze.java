/*
 * Carries seven string fields read from a JSON object whose keys match the field names exactly,
 * including the spelling ORDE_BY. getInstance builds an instance through the seven-argument
 * constructor, while the empty constructor and setters let one be filled manually.
 */
package com.braberel.other.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class Xuanze {
	private String MONEY;
	private String IMG;
	private String STATUS;
	private String REMARKS;
	private String ORDE_BY;
	private String INTEGRAL_INFO_ID;
	private String NAME;
	
	public String getMONEY() {
		return MONEY;
	}
	public void setMONEY(String mONEY) {
		MONEY = mONEY;
	}
	public String getIMG() {
		return IMG;
	}
	public void setIMG(String iMG) {
		IMG = iMG;
	}
	public String getSTATUS() {
		return STATUS;
	}
	public void setSTATUS(String sTATUS) {
		STATUS = sTATUS;
	}
	public String getREMARKS() {
		return REMARKS;
	}
	public void setREMARKS(String rEMARKS) {
		REMARKS = rEMARKS;
	}
	public String getORDE_BY() {
		return ORDE_BY;
	}
	public void setORDE_BY(String oRDE_BY) {
		ORDE_BY = oRDE_BY;
	}
	public String getINTEGRAL_INFO_ID() {
		return INTEGRAL_INFO_ID;
	}
	public void setINTEGRAL_INFO_ID(String iNTEGRAL_INFO_ID) {
		INTEGRAL_INFO_ID = iNTEGRAL_INFO_ID;
	}
	public String getNAME() {
		return NAME;
	}
	public void setNAME(String nAME) {
		NAME = nAME;
	}
	public Xuanze( ) {
		super();
	}
	/**
	 * getInstance passes its values positionally in this parameter order, so any change here must
	 * be mirrored there.
	 */
	public Xuanze(String mONEY, String iMG, String sTATUS, String rEMARKS,
			String oRDE_BY, String iNTEGRAL_INFO_ID, String nAME) {
		super();
		MONEY = mONEY;
		IMG = iMG;
		STATUS = sTATUS;
		REMARKS = rEMARKS;
		ORDE_BY = oRDE_BY;
		INTEGRAL_INFO_ID = iNTEGRAL_INFO_ID;
		NAME = nAME;
	}
		/**
		 * Each key is read with getString, so a missing key throws JSONException and no partial
		 * object is returned. MONEY is kept as text and is not converted.
		 */
		public static Xuanze getInstance(JSONObject ob) throws JSONException{
		
		return  new Xuanze(ob.getString("MONEY"), ob.getString("IMG"), ob.getString("STATUS"), ob.getString("REMARKS"), 
				ob.getString("ORDE_BY"), ob.getString("INTEGRAL_INFO_ID"), ob.getString("NAME"));
		
	}



}
