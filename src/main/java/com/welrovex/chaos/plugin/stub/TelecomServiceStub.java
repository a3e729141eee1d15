/*
 * Empty ConnectionService subclass; all its behavior comes from the platform base class.
 */
package com.welrovex.chaos.plugin.stub;

import android.telecom.ConnectionService;

public class TelecomServiceStub extends ConnectionService {
}
