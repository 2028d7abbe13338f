/*
 * Getui push service subclass that adds nothing to PushService.
 */
package com.braberel.njk.view.getui;

import com.igexin.sdk.PushService;

public class DemoPushService extends PushService {
	
}
