// Stand-in for AndEngine's PathModifier: written from the game's callers.
package org.andengine.entity.modifier;

import java.util.Arrays;

import org.andengine.entity.IEntity;

/** Moves the entity's position along the path's points at constant speed over the duration. */
public class PathModifier extends DurationEntityModifier {
	private final Path path;
	private final IPathModifierListener pathListener;
	private float[] distances;
	private int waypoint;

	public PathModifier(float pDuration, Path pPath, IEntityModifierListener pListener,
			IPathModifierListener pPathListener) {
		super(pDuration, pListener);
		path = pPath;
		pathListener = pPathListener;
	}

	@Override
	protected void onStarted(IEntity pEntity) {
		distances = path.distances();
		waypoint = -1;
		if (pathListener != null) {
			pathListener.onPathStarted(this, pEntity);
		}
	}

	@Override
	protected void onProgress(IEntity pEntity, float pProgress) {
		int segments = path.count - 1;
		if (segments < 0) {
			return;
		}
		float distance = pProgress * distances[segments];
		int target = 0;
		if (pProgress >= 1) {
			target = segments;
		} else {
			while (target + 1 < segments && distances[target + 1] <= distance) {
				target++;
			}
		}
		while (waypoint < target) {
			if (waypoint >= 0 && pathListener != null) {
				pathListener.onPathWaypointFinished(this, pEntity, waypoint);
			}
			waypoint++;
			if (waypoint < segments && pathListener != null) {
				pathListener.onPathWaypointStarted(this, pEntity, waypoint);
			}
		}
		if (waypoint >= segments) {
			pEntity.setPosition(path.xs[segments], path.ys[segments]);
			return;
		}
		float length = distances[waypoint + 1] - distances[waypoint];
		float t = length > 0 ? (distance - distances[waypoint]) / length : 1;
		pEntity.setPosition(lerp(path.xs[waypoint], path.xs[waypoint + 1], t),
				lerp(path.ys[waypoint], path.ys[waypoint + 1], t));
	}

	@Override
	protected void onFinished(IEntity pEntity) {
		if (pathListener != null) {
			pathListener.onPathFinished(this, pEntity);
		}
	}

	@Override
	public void reset() {
		super.reset();
		waypoint = -1;
	}

	public static class Path {
		private float[] xs, ys;
		private int count;

		public Path(int pCapacity) {
			xs = new float[Math.max(1, pCapacity)];
			ys = new float[xs.length];
		}

		public Path to(float pX, float pY) {
			if (count == xs.length) {
				xs = Arrays.copyOf(xs, count * 2);
				ys = Arrays.copyOf(ys, count * 2);
			}
			xs[count] = pX;
			ys[count] = pY;
			count++;
			return this;
		}

		public float[] getCoordinatesX() {
			return Arrays.copyOf(xs, count);
		}

		public float[] getCoordinatesY() {
			return Arrays.copyOf(ys, count);
		}

		public float getLength() {
			return count == 0 ? 0 : distances()[count - 1];
		}

		/** Distance along the path from the first point to each point. */
		private float[] distances() {
			float[] result = new float[count];
			for (int i = 1; i < count; i++) {
				result[i] = result[i - 1] + (float) Math.hypot(xs[i] - xs[i - 1], ys[i] - ys[i - 1]);
			}
			return result;
		}
	}

	public interface IPathModifierListener {
		void onPathStarted(PathModifier pPathModifier, IEntity pEntity);
		void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex);
		void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex);
		void onPathFinished(PathModifier pPathModifier, IEntity pEntity);
	}
}
