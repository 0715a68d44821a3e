/*
 * When run, adds one loader to SVGLoaders.loaders; register posts it to the main looper.
 */
package cn.elravo.svg;

final class RegisterTask implements Runnable {
    final ISVGLoader loader;

    RegisterTask(ISVGLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        SVGLoaders.loaders.add(loader);
    }
}
