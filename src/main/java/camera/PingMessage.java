/*
 * Perspective camera that keeps near, far and field-of-view settings with the viewport size, and
 * rebuilds its projection matrix through setViewport whenever any of them changes. getViewMatrix
 * turns the inverted orientation and the negated position into a rotation-plus-translation matrix,
 * then combines it with the rotation of the inverted rotationOffset. update applies that same
 * offset rotation to the world matrix after the base update. The public lock guards the viewport,
 * the projection and view matrices, the matrix queue and the scratch quaternion that getViewMatrix
 * rewrites. clone builds a fresh camera and copies planes, field of view, target, orientation,
 * position and viewport into it.
 */
package camera;

import com.albelix.utils.LoginFlowHandler;

import math.MathConstants;
import math.Quaternion;
import math.TokenQueue;

import matrix.ParcelReader;

import app.grid.ErrorCallback;

import scene.AxisConstants;
import scene.CameraBase;

import vector.BoundingBox;

public final class PingMessage extends CameraBase {
    public int viewportWidth;
    public int viewportHeight;
    /**
     * Guards viewport, plane and matrix state. getViewMatrix, getProjectionMatrix, setViewport and
     * queueEvent all take it, and clone takes the new camera's lock while it copies settings.
     */
    public final Object lock = new Object();
    public final TokenQueue viewMatrix = new TokenQueue();
    public final TokenQueue projectionMatrix = new TokenQueue();
    /**
     * Scratch matrix that getViewMatrix refills on every call with the rotation of the inverted
     * rotationOffset.
     */
    public final TokenQueue offsetMatrix = new TokenQueue();
    /**
     * Defaults of 1, 120 and 45 feed setPerspective; a change here reaches the projection only on
     * the next setViewport.
     */
    public double nearPlane = 1.0d;
    public double farPlane = 120.0d;
    public double fieldOfView = 45.0d;
    /**
     * Starts as the identity quaternion (w = 1), so by default the offset describes no rotation.
     */
    public final Quaternion rotationOffset;
    public final ErrorCallback matrixQueue;
    /**
     * Eight instances, each allocated in the constructor so no slot starts out null.
     */
    public final BoundingBox[] corners;

    public PingMessage() {
        new LoginFlowHandler(1);
        this.rotationOffset = new Quaternion(1.0d, 0.0d, 0.0d, 0.0d);
        // Inherited flag; while it is set, clone negates the position-to-target vector when it
        // fills direction.
        this.invertDirection = true;
        this.matrixQueue = new ErrorCallback(20);

        this.corners = new BoundingBox[8];
        for (int i = 0; i < 8; i++) {
            this.corners[i] = new BoundingBox();
        }
    }

    @Override
    public final boolean update(TokenQueue matrix) {
        // The base update runs first, and the offset rotation is applied to worldMatrix after it.
        super.update(null);
        TokenQueue world = this.worldMatrix;
        Quaternion offset = this.rotationOffset;
        // The rotation matrix is created once on first use and then refilled in place on later
        // calls.
        if (world.rotationMatrix == null) {
            TokenQueue created = new TokenQueue();
            offset.toRotationMatrix(created);
            world.rotationMatrix = created;
        } else {
            offset.toRotationMatrix(world.rotationMatrix);
        }
        // Multiplies the world matrix by the offset rotation; the method returns true on every
        // call.
        world.multiply(world.rotationMatrix);
        return true;
    }

    public final TokenQueue getProjectionMatrix() {
        TokenQueue matrix;
        // Only the reference read is locked. Callers get the shared instance that setViewport
        // keeps rewriting, not a snapshot.
        synchronized (this.lock) {
            matrix = this.projectionMatrix;
        }
        return matrix;
    }

    public final TokenQueue getViewMatrix() {
        TokenQueue result;
        // The whole build runs under the lock because tempQuaternion and viewMatrix are shared
        // scratch state that every call rewrites.
        synchronized (this.lock) {
            Quaternion temp = this.tempQuaternion;
            Quaternion orientation = this.orientation;
            temp.w = orientation.w;
            temp.x = orientation.x;
            temp.y = orientation.y;
            temp.z = orientation.z;
            // The orientation is copied first so that inverse() leaves the camera's own
            // orientation untouched.
            this.tempQuaternion.inverse();
            double[] m = this.viewMatrix.values;
            Quaternion q = this.tempQuaternion;
            double x = q.x;
            double xx = x * x;
            double y = q.y;
            double yy = y * y;
            double z = q.z;
            double zz = z * z;
            double xy = x * y;
            double xz = x * z;
            double yz = y * z;
            double w = q.w;
            double xw = x * w;
            double yw = y * w;
            double zw = w * z;
            // Entries 0 to 10 take the usual unit-quaternion rotation terms, while 3, 7 and 11 are
            // zeroed.
            double m0 = 1.0 - (yy + zz) * 2.0;
            m[0] = m0;
            double m1 = m[1] = (xy - zw) * 2.0;
            double m2 = m[2] = (xz + yw) * 2.0;
            m[3] = 0.0;
            double m4 = m[4] = (xy + zw) * 2.0;
            double m5 = m[5] = 1.0 - (zz + xx) * 2.0;
            double m6 = m[6] = (yz - xw) * 2.0;
            m[7] = 0.0;
            double m8 = m[8] = (xz - yw) * 2.0;
            double m9 = m[9] = (yz + xw) * 2.0;
            double m10 = m[10] = 1.0 - (xx + yy) * 2.0;
            m[11] = 0.0;
            BoundingBox position = this.position;
            double px = -position.x;
            double py = -position.y;
            double pz = -position.z;
            // Translation entries hold the 3x3 part applied to the negated position, so the camera
            // position maps to the origin. For example, identity rotation with position (1, 2, 3)
            // gives (-1, -2, -3).
            m[12] = m8 * pz + (m4 * py + m0 * px);
            m[13] = m9 * pz + (m5 * py + m1 * px);
            m[14] = pz * m10 + (py * m6 + px * m2);
            m[15] = 1.0;
            Quaternion offset = this.rotationOffset;
            double offsetW = offset.w;
            double offsetX = offset.x;
            double offsetY = offset.y;
            double offsetZ = offset.z;
            // q is the same object as tempQuaternion. This overwrites the inverted orientation,
            // which is no longer needed once its matrix is written.
            q.w = offsetW;
            q.x = offsetX;
            q.y = offsetY;
            q.z = offsetZ;
            q.inverse();
            TokenQueue view = this.viewMatrix;
            TokenQueue offsetRotation = this.offsetMatrix;
            // offsetMatrix receives the rotation of the inverted rotationOffset.
            this.tempQuaternion.toRotationMatrix(offsetRotation);
            double[] values = view.values;
            double[] scratch = view.scratch;
            // Copies the 16 current view entries into scratch before the multiply, which is given
            // values, the offset rotation and that copy.
            System.arraycopy(values, 0, scratch, 0, 16);
            ParcelReader.multiply(values, offsetRotation.values, scratch);
            result = this.viewMatrix;
        }
        return result;
    }

    @Override
    public final Object clone() {
        // The copy starts as a default camera. Each plane and field-of-view value below is written
        // under the copy's lock and followed by a projection rebuild.
        PingMessage camera = new PingMessage();
        double far = this.farPlane;
        synchronized (camera.lock) {
            camera.farPlane = far;
            // Uses the copy's own viewport, which still holds its initial values here; the final
            // setViewport below rebuilds with the source dimensions.
            camera.setViewport(camera.viewportWidth, camera.viewportHeight);
        }
        double fov = this.fieldOfView;
        synchronized (camera.lock) {
            camera.fieldOfView = fov;
            camera.setViewport(camera.viewportWidth, camera.viewportHeight);
        }
        BoundingBox targetCopy = this.target.clone();
        BoundingBox target = camera.target;
        target.set(targetCopy);
        BoundingBox up = camera.up;
        BoundingBox direction = camera.direction;
        BoundingBox position = camera.position;
        // direction is the copy's position-to-target vector, negated below because the constructor
        // sets invertDirection.
        double dx = direction.x = target.x - position.x;
        double dy = direction.y = target.y - position.y;
        double dz = direction.z = target.z - position.z;
        if (camera.invertDirection) {
            direction.x = -dx;
            direction.y = -dy;
            direction.z = -dz;
        }
        // orient the copy along the direction towards its target
        Quaternion orientation = camera.orientation;
        // These are scratch vectors owned by the orientation quaternion, and their previous
        // contents are overwritten.
        BoundingBox right = orientation.scratchRight;
        BoundingBox forward = orientation.scratchForward;
        forward.set(direction);
        BoundingBox upAxis = orientation.scratchUp;
        upAxis.set(up);
        double dotX = direction.x * up.x;
        double dotXY = direction.y * up.y + dotX;
        double dot = direction.z * up.z + dotXY;
        double absDot = Math.abs(dot);
        double directionLength = direction.length();
        // |dir·up| equals |up|·|dir| within 1e-6 only when the two vectors point the same or
        // opposite ways.
        if (Math.abs(absDot - up.length() * directionLength) <= 1e-06) {
            // direction and up vector are parallel
            upAxis.normalize();
            // Flips forward so it points the same way as up before it is compared with the Z axis.
            if (dot < 0.0) {
                forward.x = -forward.x;
                forward.y = -forward.y;
                forward.z = -forward.z;
            }
            BoundingBox zAxis = AxisConstants.Z_AXIS;
            double cosine = zAxis.dot(forward);
            double[] table = MathConstants.TABLE;
            // Cosine is clamped to [-1, 1] before the test, so a forward lying along Z with either
            // sign takes this branch.
            if (1.0 - Math.abs(!(cosine < -1.0) ? cosine > 1.0 ? 1.0 : cosine : -1.0) <= 1e-06) {
                if (cosine < 0.0) {
                    // Opposite to Z, so any axis perpendicular to Z will do. X × Z is tried first,
                    // and Y × Z is the fallback when that cross product is shorter than 1e-6.
                    right.cross(AxisConstants.X_AXIS, zAxis);
                    if (right.length() < 1e-06) {
                        right.cross(AxisConstants.Y_AXIS, zAxis);
                    }
                    right.normalize();
                    if (right.x == 0.0 && right.y == 0.0 && right.z == 0.0) {
                        orientation.w = 1.0;
                        orientation.x = 0.0;
                        orientation.y = 0.0;
                        orientation.z = 0.0;
                    } else {
                        forward.set(right);
                        double fx = forward.x;
                        double fy = forward.y;
                        double fz = forward.z;
                        if (!(Math.abs(fz * fz + (fy * fy + fx * fx) - 1.0) < 1.0000000000000001e-16)) {
                            forward.normalize();
                        }
                        // A half-angle of pi/2 means a 180-degree turn about the chosen axis: w =
                        // cos(pi/2) and the axis is scaled by sin(pi/2).
                        double sin = Math.sin(1.5707963267948966);
                        orientation.w = Math.cos(1.5707963267948966);
                        orientation.x = forward.x * sin;
                        orientation.y = forward.y * sin;
                        orientation.z = sin * forward.z;
                    }
                } else {
                    // Forward already matches Z, so the identity quaternion is used.
                    orientation.w = 1.0;
                    orientation.x = 0.0;
                    orientation.y = 0.0;
                    orientation.z = 0.0;
                }
            } else {
                // The axis is the normalized Z × forward, with w = cosine + 1. For example, cosine
                // 0 gives w = 1 and a squared length of 2, so every component is scaled by
                // 1/sqrt(2).
                right.cross(zAxis, forward);
                right.normalize();
                double rx = right.x;
                orientation.x = rx;
                double ry = right.y;
                orientation.y = ry;
                double rz = right.z;
                orientation.z = rz;
                double rw = cosine + 1.0;
                orientation.w = rw;
                double lengthSquared = rz * rz + (ry * ry + (rx * rx + rw * rw));
                // Rescales only when the squared length is non-zero and differs from 1 by more
                // than 1e-6.
                if (lengthSquared != 0.0 && Math.abs(lengthSquared - 1.0) > 1e-06) {
                    double inverseLength = 1.0 / Math.sqrt(lengthSquared);
                    orientation.w *= inverseLength;
                    orientation.x *= inverseLength;
                    orientation.y *= inverseLength;
                    orientation.z *= inverseLength;
                }
            }
        } else {
            forward.normalize();
            // Removes the part of up that lies along forward, so that up, forward and right = up ×
            // forward form an orthogonal basis; scale is the projection divided by |forward|^2.
            double projection = upAxis.dot(forward);
            double fx = forward.x;
            double fy = forward.y;
            double fz = forward.z;
            double scale = projection / (fz * fz + (fy * fy + fx * fx));
            BoundingBox projected = forward.clone();
            projected.x *= scale;
            projected.y *= scale;
            projected.z *= scale;
            upAxis.subtract(projected);
            upAxis.normalize();
            right.cross(upAxis, forward);
            double m00 = right.x;
            double m01 = right.y;
            double m02 = right.z;
            double m10 = upAxis.x;
            double m11 = upAxis.y;
            double m12 = upAxis.z;
            double m20 = forward.x;
            double m21 = forward.y;
            double m22 = forward.z;
            // Rows right, up and forward form a rotation matrix, and the branch follows the trace
            // or the largest diagonal so the square-root argument stays away from zero. For
            // example, right (1,0,0), up (0,1,0) and forward (0,0,1) give trace 3, sqrt 2, qw 1
            // and qx = qy = qz = 0.
            double trace = m00 + m11 + m22;
            double qw;
            double qx;
            double qy;
            double qz;
            // rotation matrix to quaternion
            if (trace >= 0.0) {
                double sqrt = Math.sqrt(trace + 1.0);
                qw = sqrt * 0.5;
                double factor = 0.5 / sqrt;
                qx = (m21 - m12) * factor;
                qy = (m02 - m20) * factor;
                qz = (m10 - m01) * factor;
            } else if (m00 > m11 && m00 > m22) {
                double sqrt = Math.sqrt(m00 + 1.0 - m11 - m22);
                double factor = 0.5 / sqrt;
                qy = (m10 + m01) * factor;
                qz = (m02 + m20) * factor;
                qw = (m21 - m12) * factor;
                qx = sqrt * 0.5;
            } else if (m11 > m22) {
                double sqrt = Math.sqrt(m11 + 1.0 - m00 - m22);
                double factor = 0.5 / sqrt;
                qz = (m21 + m12) * factor;
                qw = (m02 - m20) * factor;
                qx = (m10 + m01) * factor;
                qy = sqrt * 0.5;
            } else {
                double sqrt = Math.sqrt(m22 + 1.0 - m00 - m11);
                double factor = 0.5 / sqrt;
                qy = (m21 + m12) * factor;
                qx = (m02 + m20) * factor;
                qz = sqrt * 0.5;
                qw = (m10 - m01) * factor;
            }
            orientation.w = qw;
            orientation.x = qx;
            orientation.y = qy;
            orientation.z = qz;
        }
        camera.dirty = true;
        double near = this.nearPlane;
        synchronized (camera.lock) {
            camera.nearPlane = near;
            camera.setViewport(camera.viewportWidth, camera.viewportHeight);
        }
        // Copies the source orientation into the copy through a fresh Quaternion, replacing the
        // orientation derived from the target above.
        Quaternion sourceOrientation = this.orientation;
        Quaternion copy = new Quaternion(sourceOrientation.w, sourceOrientation.x, sourceOrientation.y, sourceOrientation.z);
        Quaternion copyTarget = camera.orientation;
        double w = copy.w;
        double x = copy.x;
        double y = copy.y;
        double z = copy.z;
        copyTarget.w = w;
        copyTarget.x = x;
        copyTarget.y = y;
        copyTarget.z = z;
        camera.dirty = true;
        // Position is set after direction and orientation were derived from the copy's own
        // position.
        BoundingBox positionCopy = this.position.clone();
        camera.position.set(positionCopy);
        camera.dirty = true;
        // Adopting the source viewport rebuilds the projection with the copied near plane, far
        // plane and field of view.
        camera.setViewport(this.viewportWidth, this.viewportHeight);
        return camera;
    }

    public final void setViewport(int width, int height) {
        synchronized (this.lock) {
            if (this.viewportWidth == width) {
                int previousHeight = this.viewportHeight;
            }
            this.viewportWidth = width;
            this.viewportHeight = height;
            // Aspect is width / height computed as doubles, so 1920 x 1080 gives about 1.778. A
            // height of 0 yields an infinite or NaN aspect rather than an exception.
            this.projectionMatrix.setPerspective(this.nearPlane, this.farPlane, this.fieldOfView, ((double) this.viewportWidth) / ((double) this.viewportHeight));
        }
    }

    public final void queueEvent(TokenQueue matrix) {
        synchronized (this.lock) {
            // Pushes under the lock, so queued matrices are ordered against the other locked
            // camera updates.
            this.matrixQueue.push(matrix);
        }
    }
}
