// Stand-in for the image loader library's app-module base class (outside code no registry serves).
package lib.image.core.module;

public abstract class BaseImageModule {
}
