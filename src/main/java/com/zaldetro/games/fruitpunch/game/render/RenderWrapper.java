/*
 * Base for renderer wrappers: holds one target object, whose type subclasses fix by casting, and
 * declares begin and end.
 */
package com.zaldetro.games.fruitpunch.game.render;

import com.badlogic.gdx.utils.Disposable;

public abstract class RenderWrapper implements Disposable {

    private Object target;
    
    public RenderWrapper (Object target) {
       this.target = target;
    }

    public abstract void begin();

    public abstract void end();

    public Object getTarget() {
       return target;
    }


}
