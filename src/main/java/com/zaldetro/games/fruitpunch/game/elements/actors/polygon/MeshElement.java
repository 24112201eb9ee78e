/*
 * Draws a polygon element as a textured mesh built from its sprite sheet instead of as a sprite;
 * physics and life cycle are inherited.
 */
package com.zaldetro.games.fruitpunch.game.elements.actors.polygon;

import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.ObjectMap;
import com.zaldetro.games.fruitpunch.game.Renderer;
import com.zaldetro.games.util.gdx.asset.AtlasRegions;
import com.zaldetro.games.geometry.SpriteSheet;

public class MeshElement extends PolygonElement {
    private Mesh mesh;

    @Override
    public void init(World world, AtlasRegions atlasRegions, TextureRegion[] textureRegions, SpriteSheet elementType, float width, float height, Vector2 pos, ObjectMap properties) {
        super.init(world, atlasRegions, textureRegions, elementType, width, height, pos, properties);
        // The mesh comes from region 0 regardless of the textureIndex frame, and later setFrame
        // calls do not rebuild it.
        mesh = elementType.getMesh(textureRegions[0]);
    }

    @Override
    public void render(Renderer renderer) {
        // Draws at the body's centre position; 57.295776 converts the body's angle from radians to
        // degrees.
        renderer.drawMesh(mesh, sprite.getTexture(), getBody().getPosition().x, getBody().getPosition().y, sprite.getWidth(), sprite.getHeight(), 57.295776F * getBody().getAngle(), getColor());
    }

    @Override
    public void dispose() {
        super.dispose();
    }

    @Override
    public boolean remove() {
        return super.remove();
    }
}
