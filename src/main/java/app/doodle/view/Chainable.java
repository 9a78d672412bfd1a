/*
 * Base type whose self() returns this, cast unchecked to whatever subtype the caller expects.
 */
package app.doodle.view;

/**
 * 链式调用的辅助基类
 */
public class Chainable {
    public <T extends Chainable> T self() {
        return (T) this;
    }
}
