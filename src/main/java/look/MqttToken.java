/*
 * Turns a look-at target into this node's orientation quaternion, then defers to TreeNode's own
 * update. updateOrientation reads the target from viewMatrix.position, copies it into lookAt, and
 * builds the vector from position to target, reversed when isCamera is set. If that vector is
 * collinear with upAxis, a rotation away from the Z axis is built. Otherwise an orthonormal basis
 * of right, up and direction vectors is converted to a quaternion. The work vectors are the
 * orientation's tmpVec1 to tmpVec3, so each call overwrites their earlier contents.
 */
package look;

import math.Quaternion;
import math.TokenQueue;

import scene.Axes;
import scene.TreeNode;

import view.PingMessage;

import geometry.BoundingBox;

public final class MqttToken     extends TreeNode {

    public float lookX, lookY;
    public int lookMode;

    public MqttToken()
    {
    }

    @Override
    public final void updateOrientation(PingMessage viewMatrix, TokenQueue projectionMatrix,
                                     TokenQueue viewProjection, TokenQueue absolutePosition,
                                     TokenQueue absoluteScale) {


        // A null target stops the update with IllegalArgumentException before lookAt or the
        // orientation is touched.
        final BoundingBox target = viewMatrix.position;
        if (target == null) {
            throw new IllegalArgumentException("As of Rajawali v0.10, you cannot set a null look target."
                    + " If you want to remove the look target, use clearLookAt(boolean) instead.");
        }

        final BoundingBox lookAt = this.lookAt;
        lookAt.setAll(target);

        BoundingBox direction = this.lookDirection;
        direction.x = lookAt.x - this.position.x;
        direction.y = lookAt.y - this.position.y;
        direction.z = lookAt.z - this.position.z;

        // For cameras the vector is negated, so the orientation is computed from the
        // target-to-position direction instead.
        if (this.isCamera) {
            direction.x = -direction.x;
            direction.y = -direction.y;
            direction.z = -direction.z;
        }

        final Quaternion orientation = this.orientation;

        BoundingBox axis = orientation.tmpVec3;      // Reuses the quaternion's scratch vectors instead of allocating
        BoundingBox dir = orientation.tmpVec1;
        dir.setAll(direction);
        BoundingBox up = orientation.tmpVec2;
        final BoundingBox upAxis = this.upAxis;
        up.setAll(upAxis);

        // |dot| equals |up|·|direction| exactly when the two vectors are parallel or opposite; the
        // next line tests that with a 1e-6 tolerance.
        double dot = (direction.x * upAxis.x) + (direction.y * upAxis.y) + (direction.z * upAxis.z);

        if (Math.abs(Math.abs(dot) - upAxis.length() * direction.length()) <= 1e-06) {    // Direction and up axis are collinear
            up.normalize();
            // When direction opposes up, only the dir copy is flipped so it points the same way as
            // up; lookDirection keeps its sign.
            if (dot < 0.0) {
                dir.x = -dir.x;
                dir.y = -dir.y;
                dir.z = -dir.z;
            }

            // angle is the plain dot product of Z and dir, which equals the cosine only for a
            // unit-length dir. The clamped copy feeds only the parallel-to-Z test; the branch
            // further down uses the unclamped value.
            double angle = Axes.Z.dot(dir);
            final double clamped = angle < -1.0 ? -1.0 : (angle > 1.0 ? 1.0 : angle);

            if (1.0 - Math.abs(clamped) <= 1e-06) {    // Direction is parallel to the Z axis
                if (angle < 0.0) {    // Direction opposes the Z axis
                    // The rotation axis is built by crossAndSet from X and Z. If that result is
                    // shorter than 1e-6, Y and Z are used instead.
                    axis.crossAndSet(Axes.X, Axes.Z);
                    if (axis.length() < 1e-06) {
                        axis.crossAndSet(Axes.Y, Axes.Z);
                    }

                    axis.normalize();

                    // A zero axis after normalizing gives no usable rotation axis, so the identity
                    // quaternion is written.
                    if (axis.x == 0.0 && axis.y == 0.0 && axis.z == 0.0) {
                        orientation.w = 1.0;
                        orientation.x = 0.0;
                        orientation.y = 0.0;
                        orientation.z = 0.0;
                    } else {
                        dir.setAll(axis);
                        double x = dir.x;
                        double y = dir.y;
                        double z = dir.z;

                        // Normalize only if the axis is not already of unit length
                        if (!(Math.abs(z * z + (y * y + x * x) - 1.0) < 1e-16)) {
                            dir.normalize();
                        }

                        // Half-turn rotation about the axis
                        final double sin = Math.sin(Math.PI / 2.0);
                        orientation.w = Math.cos(Math.PI / 2.0);
                        orientation.x = dir.x * sin;
                        orientation.y = dir.y * sin;
                        orientation.z = sin * dir.z;
                    }

                } else {    // Direction matches the Z axis
                    orientation.w = 1.0;
                    orientation.x = 0.0;
                    orientation.y = 0.0;
                    orientation.z = 0.0;
                }
            } else {
                // The axis comes from crossAndSet of Z and dir and is normalized, with w = angle +
                // 1.
                axis.crossAndSet(Axes.Z, dir);
                axis.normalize();

                double x = axis.x;
                orientation.x = x;
                double y = axis.y;
                orientation.y = y;
                double z = axis.z;
                orientation.z = z;
                double w = angle + 1.0;
                orientation.w = w;

                // Return a unit quaternion
                double norm = z * z + (y * y + (x * x + w * w));

                // Skipped for a zero norm, which avoids dividing by zero, and when the norm is
                // already within 1e-6 of 1.
                if (norm != 0.0 && Math.abs(norm - 1.0) > 1e-06) {
                    norm = 1.0 / Math.sqrt(norm);

                    orientation.w *= norm;
                    orientation.x *= norm;
                    orientation.y *= norm;
                    orientation.z *= norm;
                }
            }
        } else {
            // Make the up vector orthogonal to the direction
            dir.normalize();
            // Gram–Schmidt step: up loses its projection dir·(up·dir)/|dir|², is normalized, and
            // is then orthogonal to dir. axis from crossAndSet(up, dir) completes the basis. clone
            // allocates a new vector on each call.
            dot = up.dot(dir);
            final double scale = dot / (dir.z * dir.z + (dir.y * dir.y + dir.x * dir.x));
            BoundingBox projection = dir.clone();
            projection.x *= scale;
            projection.y *= scale;
            projection.z *= scale;
            up.subtract(projection);
            up.normalize();
            axis.crossAndSet(up, dir);

            // Convert the rotation basis (axis, up, dir) into a quaternion
            final double rx = axis.x;
            final double ry = axis.y;
            final double rz = axis.z;
            final double ux = up.x;
            final double uy = up.y;
            final double uz = up.z;
            final double dx = dir.x;
            final double dy = dir.y;
            final double dz = dir.z;
            // Rotation-matrix-to-quaternion conversion. Each branch is chosen by whichever of the
            // trace, rx, uy or dz is largest, which keeps the square-root argument away from zero
            // so 0.5/sqrt stays bounded. Example: the basis (1,0,0), (0,1,0), (0,0,1) gives trace
            // 3 and sqrt 2, so w is 1 and x = y = z = 0, the identity.
            final double trace = rx + uy + dz;
            double w;
            double x;
            double y;
            double z;
            if (trace >= 0.0) {
                final double sqrt = Math.sqrt(trace + 1.0);
                w = sqrt * 0.5;
                final double half = 0.5 / sqrt;
                x = (dy - uz) * half;
                y = (rz - dx) * half;
                z = (ux - ry) * half;
            } else if (rx > uy && rx > dz) {
                final double sqrt = Math.sqrt(rx + 1.0 - uy - dz);
                final double half = 0.5 / sqrt;
                z = (rz + dx) * half;
                w = (dy - uz) * half;
                x = sqrt * 0.5;
                y = (ux + ry) * half;
            } else if (uy > dz) {
                final double sqrt = Math.sqrt(uy + 1.0 - rx - dz);
                final double half = 0.5 / sqrt;
                x = (ux + ry) * half;
                z = (dy + uz) * half;
                w = (rz - dx) * half;
                y = sqrt * 0.5;
            } else {
                final double sqrt = Math.sqrt(dz + 1.0 - rx - uy);
                final double half = 0.5 / sqrt;
                x = (rz + dx) * half;
                y = (dy + uz) * half;
                w = (ux - ry) * half;
                z = sqrt * 0.5;
            }
            orientation.w = w;
            orientation.x = x;
            orientation.y = y;
            orientation.z = z;
        }

        // Marks the look-at result as current, then runs TreeNode's update with the same five
        // arguments.
        lookAtValid = true;
        super.updateOrientation(
                viewMatrix,
                projectionMatrix,
                viewProjection,
                absolutePosition,
                absoluteScale);
    }

}
