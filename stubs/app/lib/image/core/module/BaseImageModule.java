// Stand-in for the image loader library's app-module base class (the served library keeps private the members that the app's classes use).
package lib.image.core.module;

public abstract class BaseImageModule {
}
