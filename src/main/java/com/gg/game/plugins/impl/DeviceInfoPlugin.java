/*
 * Plugin that overrides no hook, so every lifecycle call on it does nothing.
 */
package com.gg.game.plugins.impl;

import com.gg.game.plugins.AbstractActivityPlugin;

public class DeviceInfoPlugin extends AbstractActivityPlugin {
}
