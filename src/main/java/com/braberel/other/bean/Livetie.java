package com.braberel.other.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**帖子
 * 
 *         setter and getter method
 * 
 */
public class Livetie {
	/**帖子
	 * @VIEWS 阅读热度
	 * @ACTIVITY_POST_ID 讨论id
	 * @MESSAGE 话题内容
	 * @DATE 发表时间
	 * @IMG 话题图片
	 * @HUIFU 回复人数
	 * @PROMPT 提示
	 * @YUE 剩余赞赏点
	 * @USER_ID 用户ID
	 * @ACTIVITY_ID 分组ID
	 * @POST_IMG 话题图片
	 * @NAME 发帖人姓名
	 * @TITLE 话题标题
	 * */

	/**阅读热度*/
	private String VIEWS;
	/**讨论id*/
	private String ACTIVITY_POST_ID;
	/**话题内容*/
	private String MESSAGE;
	/**发表时间*/
	private String DATE;
	/**话题图片*/
	private String IMG;
	/**回复人数*/
	private String HUIFU;
	/**提示*/
	private String PROMPT;
    /**剩余赞赏点*/
	private String YUE;
	/**用户ID*/
	private String USER_ID;
	/**ACTIVITY_ID*/
	private String ACTIVITY_ID;
	/**话题图片*/
	private String POST_IMG;
	/**发帖人姓名*/
	private String NAME;
	/**话题标题*/
	private String TITLE;
	/** @return the VIEWS */
	public String getVIEWS() {
		// VIEWS, HUIFU and YUE hold counts as text. Callers must parse them before comparing or
		// adding. A plain string compare orders "10" before "9".
		return VIEWS;
	}
	/** @param VIEWS
	 *            the VIEWS to set */
	public void setVIEWS(String VIEWS) {
		this.VIEWS = VIEWS;
	}
	/** @return the ACTIVITY_POST_ID */
	public String getACTIVITY_POST_ID() {
		return ACTIVITY_POST_ID;
	}
	/** @param aCTIVITY_POST_ID
	 *            the ACTIVITY_POST_ID to set */
	public void setACTIVITY_POST_ID(String aCTIVITY_POST_ID) {
		ACTIVITY_POST_ID = aCTIVITY_POST_ID;
	}
	/** @return the MESSAGE */
	public String getMESSAGE() {
		return MESSAGE;
	}
	/** @param MESSAGE
	 *            the MESSAGE to set */
	public void setMESSAGE(String MESSAGE) {
		this.MESSAGE = MESSAGE;
	}
	/** @return the DATE */
	public String getDATE() {
		return DATE;
	}
	/** @param DATE
	 *            the DATE to set */
	public void setDATE(String DATE) {
		this.DATE = DATE;
	}
	/** @return the IMG */
	public String getIMG() {
		return IMG;
	}
	/** @param IMG
	 *            the IMG to set */
	public void setIMG(String IMG) {
		this.IMG = IMG;
	}
	/** @return the HUIFU */
	public String getHUIFU() {
		return HUIFU;
	}
	/** @param HUIFU
	 *            the HUIFU to set */
	public void setHUIFU(String HUIFU) {
		this.HUIFU = HUIFU;
	}
	/** @return the PROMPT */
	public String getPROMPT() {
		return PROMPT;
	}
	/** @param PROMPT
	 *            the PROMPT to set */
	public void setPROMPT(String PROMPT) {
		this.PROMPT = PROMPT;
	}
	/** @return the YUE */
	public String getYUE() {
		return YUE;
	}
	/** @param YUE
	 *            the YUE to set */
	public void setYUE(String YUE) {
		this.YUE = YUE;
	}
	
	/** @return the USER_ID */
	public String getUSER_ID() {
		return USER_ID;
	}
	/** @param USER_ID
	 *            the USER_ID to set */
	public void setUSER_ID(String USER_ID) {
		this.USER_ID = USER_ID;
	}
	/** @return the ACTIVITY_ID */
	public String getACTIVITY_ID() {
		return ACTIVITY_ID;
	}
	/** @param ACTIVITY_ID
	 *            the ACTIVITY_ID to set */
	public void setACTIVITY_ID(String ACTIVITY_ID) {
		this.ACTIVITY_ID = ACTIVITY_ID;
	}
	/** @return the POST_IMG */
	public String getPOST_IMG() {
		// POST_IMG and IMG come from separate JSON keys and are never copied into each other.
		return POST_IMG;
	}
	/** @param POST_IMG
	 *            the POST_IMG to set */
	public void setPOST_IMG(String POST_IMG) {
		this.POST_IMG = POST_IMG;
	}
	/** @return the NAME */
	public String getNAME() {
		return NAME;
	}
	/** @param NAME
	 *            the NAME to set */
	public void setNAME(String NAME) {
		this.NAME = NAME;
	}
	/** @return the TITLE */
	public String getTITLE() {
		return TITLE;
	}
	/** @param TITLE
	 *            the TITLE to set */
	public void setTITLE(String TITLE) {
		this.TITLE = TITLE;
	}
	/**帖子
	 * @param views 阅读热度
	 * @param aCTIVITY_POST_ID 讨论id
	 * @param message 话题内容
	 * @param data 发表时间
	 * @param iMG 话题图片
	 * @param hUIFU 回复人数
	 * @param pROMPT 提示
	 * @param yUE 剩余赞赏点
	 * @param uSER_ID 用户ID
	 * @param aCTIVITY_ID 分组ID
	 * @param pOST_IMG 话题图片
	 * @param nAME 发帖人姓名
	 * @param tITLE 话题标题
	 * */
	public Livetie(String views, String aCTIVITY_POST_ID, String message, String data,
			String iMG, String hUIFU, String pROMPT, String yUE,
			String uSER_ID, String aCTIVITY_ID, String pOST_IMG, String nAME,
			String tITLE) {
		// There is no no-argument constructor, so every instance is built with all thirteen values
		// at once, either here or through getInstance.
		super();
		VIEWS = views;
		ACTIVITY_POST_ID = aCTIVITY_POST_ID;
		MESSAGE = message;
		// The parameter named data fills DATE.
		DATE = data;
		IMG = iMG;
		HUIFU = hUIFU;
		PROMPT = pROMPT;
		YUE = yUE;
		USER_ID = uSER_ID;
		ACTIVITY_ID = aCTIVITY_ID;
		POST_IMG = pOST_IMG;
		NAME = nAME;
		TITLE = tITLE;
	}
	/**帖子
	 * @return 由JSON对象解析出的帖子
	 * @throws JSONException
	 * 
	 * */
	
	public static Livetie getInstance(JSONObject ob) throws JSONException {
		
		// Arguments are passed by position and all are Strings, so their order must match the
		// constructor exactly. A swap compiles and silently puts values in the wrong fields. Every
		// key is required: getString throws JSONException if any of the thirteen is absent, and no
		// partial object is returned.
		return new Livetie(ob.getString("VIEWS"), ob.getString("ACTIVITY_POST_ID"), ob.getString("MESSAGE"), ob.getString("DATE"), ob.getString("IMG"),ob.getString("HUIFU") ,ob.getString("PROMPT") , ob.getString("YUE"), ob.getString("USER_ID"), ob.getString("ACTIVITY_ID"), ob.getString("POST_IMG"), ob.getString("NAME"), ob.getString("TITLE"));
	}

}
