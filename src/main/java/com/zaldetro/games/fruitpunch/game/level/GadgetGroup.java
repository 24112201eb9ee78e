/*
 * Builds the physics gadgets of a level as one actor group and drives them each frame. The
 * constructor reads each gadget id from a shared JSON library and turns it into a PolygonElements
 * group. It creates one ShellProvider per distinct shell id, and every group and provider gets the
 * same PolygonElementBreaker, so the breaker must exist before the first gadget is made. All
 * groups land in elementGroups in creation order: gadgets first, then the breaker, then the shell
 * providers. update, removeActorsBelow, onContact and handleEvent walk that list in that order.
 */
package com.zaldetro.games.fruitpunch.game.level;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.zaldetro.games.util.gdx.asset.AtlasRegions;
import com.zaldetro.games.fruitpunch.game.BodyCallback;
import com.zaldetro.games.fruitpunch.game.elements.actors.ActorGroup;
import com.zaldetro.games.fruitpunch.game.elements.actors.polygon.PolygonElementBreaker;
import com.zaldetro.games.fruitpunch.game.elements.actors.polygon.PolygonElements;
import com.zaldetro.games.fruitpunch.game.elements.actors.polygon.ShellPolygonElement;
import com.zaldetro.games.fruitpunch.game.elements.actors.polygon.ShellProvider;
import com.zaldetro.games.fruitpunch.game.support.DataSource;
import com.zaldetro.games.fruitpunch.game.support.JsonArrayLibrary;
import com.zaldetro.games.fruitpunch.game.support.ValueUtil;

public class GadgetGroup extends ActorGroup {

	/**
	 * Loaded once for the class and shared by every instance; gadgets and shells alike are
	 * ObjectMaps looked up by integer id.
	 */
	private static final DataSource gadgetLibrary = new JsonArrayLibrary(Gdx.files.internal("data/gadgets.json"));
	
	private final Array elementGroups = new Array();
	/**
	 * Keyed by shell id, so gadgets naming the same shell share one provider.
	 */
	private final ObjectMap shellProviders = new ObjectMap();
	private final PolygonElementBreaker breaker;

	public GadgetGroup(World world, AtlasRegions atlas, Array gadgetIds) {
		super(true);
		this.breaker = new PolygonElementBreaker(world);
		if (gadgetIds != null) {
			for (int i = 0; i < gadgetIds.size; i++) {
				// Ids arrive as JSON Numbers and are narrowed with intValue; a null list leaves
				// only the breaker and no providers.
				createPolygonElements(gadgetLibrary.get(((Number) gadgetIds.get(i)).intValue()), world, atlas);
			} 
		}
		// Added after the gadget groups, so the breaker and then the providers come last in child
		// order and in every loop over elementGroups.
		addActor(this.breaker);
		this.elementGroups.add(this.breaker);
		for (Object obj : this.shellProviders.values()) {
			ShellProvider prov = (ShellProvider) obj;
			addActor(prov);
			this.elementGroups.add(prov);
		}
	}

	// Looks the class up in the polygon package first, then by its full name
	private static Class loadClass(String className) {
		// Stays null when neither lookup succeeds; only the second failure's stack trace is
		// printed, and the null reaches ShellProvider.
		Class clz = null;
		try {
			clz = Class.forName(ShellPolygonElement.class.getPackage().getName() + "." + className);
		} catch (Exception localException) {
			try {
				clz = Class.forName(className);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		} 
		return clz;
	}
	
	/**
	 * Adds each gadget's tutorial id at most once; contains with false compares by equals, so two
	 * gadgets naming tutorial 3 add it once, and ids already in the list are skipped too.
	 */
	public static void addTutorials(Array tutorials, Array gadgets) {
		if (gadgets != null) {
			for (int i = 0; i < gadgets.size; i++) {
				int gadgetId = ((Number) gadgets.get(i)).intValue();
				Number tutId = (Number) gadgetLibrary.get(gadgetId).get("tutorial");
				if (tutId != null && !tutorials.contains(tutId, false)) {
					tutorials.add(tutId);
				}
			} 
		}
	}

	@SuppressWarnings("rawtypes")
	private ShellProvider getOrCreateShell(ObjectMap gadget, World world, AtlasRegions atlas) {
		ShellProvider prov = null;
		// -1 is the fallback, and it yields a null provider, so the gadget gets no shell.
		int shellId = ValueUtil.toIntOr(gadget.get("shell"), -1);
		if (shellId != -1) {
			if (this.shellProviders.containsKey(shellId)) {
				prov = (ShellProvider) this.shellProviders.get(shellId);
			} else {
				ObjectMap shellObj = gadgetLibrary.get(shellId);
				prov = new ShellProvider(loadClass((String) shellObj.get("class")), shellObj, world, atlas, this.breaker);
				this.shellProviders.put(shellId, prov);
			}
		}
		return prov;
	}

	@SuppressWarnings("rawtypes")
	protected PolygonElements createPolygonElements(ObjectMap group, World world, AtlasRegions atlas) {
		// The shell is resolved first, so a new provider is registered before
		// PolygonElements.create receives it.
		PolygonElements grp = PolygonElements.create(group, world, atlas, this.breaker, getOrCreateShell(group, world, atlas));
		this.elementGroups.add(grp);
		addActor(grp);
		return grp;
	}

	/**
	 * Every group spawns before act runs, and act advances by a fixed 0.1 rather than the frame
	 * delta.
	 */
	public void update() {
		for (Object o : this.elementGroups) {
			PolygonElements g = (PolygonElements) o;
			g.spawn();
		}
		act(0.1f);
	}

	public void removeActorsBelow(float yVal) {
		for (Object o : this.elementGroups) {
			PolygonElements pe = (PolygonElements) o;
			// Walks backwards, since a removal shifts the children after it.
			for (int i = pe.getChildren().size - 1; i >= 0; i--) {
				Actor a = pe.getChildren().get(i);
				if (a.getY() < yVal) {
					pe.removeActor(a);
				}
			}
		}
	}

	public boolean onContact(Contact contact, GameCallbacks ctrl) {
		boolean collide = false;
		for (Object o : this.elementGroups) {
			PolygonElements group = (PolygonElements) o;
			// Short-circuits: once a group returns true, later groups' onContact is not called for
			// this contact.
			collide = collide || group.onContact(contact, ctrl);
		}
		return collide;
	}

	public void handleEvent(BodyCallback callback) {
		// Indexed, since a bomb hands its callback here from inside onContact's loop over the same
		// array.
		for (int i = 0; i < this.elementGroups.size; i++) {
			((PolygonElements) this.elementGroups.get(i)).onEvent(callback);
		}
	}
}
