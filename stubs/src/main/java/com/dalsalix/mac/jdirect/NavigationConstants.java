/*
 * Stand-in for the application's JDirect bindings to the Mac OS Toolbox (Navigation Services constants), which no machine here has
 * and no registry serves: MacFileDialogs names none of them.
 */
package com.dalsalix.mac.jdirect;

public interface NavigationConstants {
}
