/*
 * Keeps child actors in a LinkedNodeList and forwards paint and update to them in list order.
 * removeChild unlinks a child at once and sets its removed flag. A child whose flag is already set
 * when update reaches it is unlinked then and skipped instead of updated.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class ActorGroup extends Actor {
    private final LinkedNodeList children = new LinkedNodeList();

    public final void addChild(Actor actor) {
        children.addIfAbsent(actor);
    }

    public final boolean removeChild(Actor actor) {
        boolean removed = children.remove(actor);
        if (removed) actor.removed = true;
        return removed;
    }

    public final Actor getChild(int index) {
        return (Actor) children.elementAt(index);
    }

    public final ElementIterator iterator() {
        return children.iterator();
    }

    public final int size() {
        return children.size();
    }

    public void paint(Graphics g) {
        for (ElementIterator it = children.iterator(); it.hasNext(); ) {
            Actor actor = (Actor) it.next();
            // Visibility gates painting only; a hidden child still updates while it is active.
            if (actor.isVisible()) actor.paint(g);
        }
    }

    public void update(long delta) {
        for (ElementIterator it = children.iterator(); it.hasNext(); ) {
            Actor actor = (Actor) it.next();

            // children flagged as removed are dropped lazily during the update pass
            if (actor.removed) {
                children.remove(actor);
                continue;
            }

            if (actor.isActive()) actor.update(delta);
        }
    }
}
