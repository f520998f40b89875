// Stand-in for PhotoFilter (com.uvstudio.him.photofilterlibrary), which no registry here serves:
// the app only holds the type (nerd_EffectModel) and calls none of its members.
package com.uvstudio.him.photofilterlibrary;

/**
 * Has no members, unlike the library's filtering class.
 */
public class PhotoFilter {
}
