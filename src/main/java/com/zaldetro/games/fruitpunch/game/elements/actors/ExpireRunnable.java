/*
 * Lets PhysicsActor.expire be scheduled as a runnable action, as expireAction builds.
 */
package com.zaldetro.games.fruitpunch.game.elements.actors;

class ExpireRunnable implements Runnable {

    final PhysicsActor actor;

    ExpireRunnable(final PhysicsActor owner) {
        actor = owner;
    }

    public void run() {
        actor.expire();
      
    }
}
