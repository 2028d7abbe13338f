package com.calbenor.util;

import java.util.Map;

/**
 * Alipay's answer to a payment: resultStatus ("9000" paid) and result; from the SDK's map (payV2)
 * or from its string form resultStatus={…};result={…};memo={…} (pay).
 */
public class PayResult {
	private String resultStatus;
	private String result;

	public PayResult(Map<String, String> map) {
		if (map != null) {
			resultStatus = map.get("resultStatus");
			result = map.get("result");
		}
	}

	public PayResult(String raw) {
		if (raw == null) {
			return;
		}
		for (String part : raw.split(";")) {
			int open = part.indexOf("={");
			if (open < 0 || !part.endsWith("}")) {
				continue;
			}
			String value = part.substring(open + 2, part.length() - 1);
			switch (part.substring(0, open)) {
				case "resultStatus":
					resultStatus = value;
					break;
				case "result":
					result = value;
					break;
			}
		}
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}
}
