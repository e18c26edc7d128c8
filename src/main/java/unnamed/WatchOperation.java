/*
 * A single Function1 that runs one of several fixed behaviours, chosen by the opcode given at
 * construction. The watch cases take an Object[] whose first element is a PositionWatchHandle.
 * They lock its WatchState and change the requested parameters, the applied parameters or the
 * paused flag. Other cases set static flags, run a lazy initializer, declare a signature or test a
 * name. Any throwable raised inside invoke is rethrown as it is, without wrapping.
 */
package unnamed;

import expo.modules.location.next.LocationProfile;
import expo.modules.location.next.PositionWatchHandle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WatchOperation implements Function1 {
  /**
   * Picks the branch in invoke: values 0 to 13 have their own cases, and any other value goes to
   * default.
   */
  public final int opcode;

  public WatchOperation(int opcode) {
    this.opcode = opcode;
  }

  // updateWatchParameters
  private Object updateWatchParameters(final Object arg) {
    // arg must be an Object[] with the handle at index 0 and the profile at index 1; any other
    // shape throws ClassCastException.
    final Object[] parameterHolders = (Object[]) arg;
    final PositionWatchHandle handle = (PositionWatchHandle) parameterHolders[0];
    final LocationProfile req = (LocationProfile) parameterHolders[1];
    final WatchState watchStateKey = handle.state;
    // Locking the shared WatchState orders this write with the other cases that lock the same
    // object.
    synchronized (watchStateKey) {
      final WatchParameters watchParameters = req.watchParameters();
      watchStateKey.requestedParameters = watchParameters;
    }
    return handle;
  }

  @Override
  public final Object invoke(final Object arg) {
    try {
      switch (this.opcode) {
        case 0: {
          // Opcode 0 always fails, and the catch below rethrows the error unchanged.
          throw new CodedError(17);
        }

        // updateTimeIntervalParameter
        case 1: {
          final Object[] args = (Object[]) arg;
          final PositionWatchHandle positionWatchHandle = (PositionWatchHandle) args[0];
          final long interval = ((Seconds) args[1]).rawValue;
          // Zero is accepted, while negative or infinite intervals are rejected; for example, -1
          // compares below 0 and throws, and 5 passes both checks.
          boolean invalidParam = Seconds.compare(interval, 0L) < 0 || Seconds.isSame(interval, Seconds.INFINITE);
          if(invalidParam) throw new IllegalIntervalException("Location update interval must be finite " +
                  "and non-negative, but received " + Seconds.format(interval) +
                  ". Pass a number of seconds greater than or equal to 0.", null);
          final WatchState watchStateKey = positionWatchHandle.state;
          synchronized (watchStateKey) {
            final WatchParameters current = watchStateKey.requestedParameters;
            // Only the interval is replaced, and maxWaitTime and mode are copied from the current
            // parameters, so requestedParameters must not be null here.
            watchStateKey.requestedParameters =
                new WatchParameters(
                    interval,
                    current.maxWaitTime,
                    current.mode
                );
          }
          return positionWatchHandle;
        }

        case 2: {
          final Object[] args = (Object[]) arg;
          final PositionWatchHandle positionWatchHandle = (PositionWatchHandle) args[0];
          final WatchState watchStateKey = positionWatchHandle.state;
          synchronized (watchStateKey) {
            watchStateKey.controller.reset();
            // Copies requested to applied under the lock. The method returns Boolean true when
            // getWatchProvider gives null.
            watchStateKey.appliedParameters = watchStateKey.requestedParameters;
            return watchStateKey.getWatchProvider() == null;
          }
        }

        case 3: {
          final Object[] args = (Object[]) arg;
          final PositionWatchHandle positionWatchHandle = (PositionWatchHandle) args[0];
          final WatchState watchStateKey = positionWatchHandle.state;
          synchronized (watchStateKey) {
            watchStateKey.paused = true;
            // The provider returned here is discarded, and this case returns Unit rather than a
            // Boolean.
            watchStateKey.getWatchProvider();
          }
          return Unit.INSTANCE;
        }

        case 4: {
          final Object[] args = (Object[]) arg;
          final PositionWatchHandle positionWatchHandle = (PositionWatchHandle) args[0];
          final WatchState watchStateKey = positionWatchHandle.state;
          synchronized (watchStateKey) {
            watchStateKey.paused = false;
            // After resuming, returns true when no provider is available.
            return watchStateKey.getWatchProvider() == null;
          }
        }

        case 5:
          return updateWatchParameters(arg);

        case 6:
          // Runs the initializer on every call, and nothing is cached here.
          return ((LazyHolder) arg).initializer.invoke();

        case 7:
          // The cast only checks the type, and the same object is returned.
          return (Payload) arg;

        case 8:
          return (Payload) arg;

        case 9: {
          final SignatureBuilder builder = (SignatureBuilder) arg;
          final String type = "java/util/".concat("Spliterator");
          final TypeQualifier[] qualifiers = new TypeQualifier[2];
          // Both qualifier slots hold the same default.
          qualifiers[1] = qualifiers[0] = Qualifiers.DEFAULT;
          builder.declare(type, qualifiers);
          return Unit.INSTANCE;
        }

        case 10:
          // Clears a static field, which affects every reader of SharedState.
          SharedState.instance = null;
          return Unit.INSTANCE;

        case 11:
          RuntimeFlags.requested = true;
          return Unit.INSTANCE;

        case 12:
          RuntimeFlags.enabled = false;
          return Unit.INSTANCE;

        case 13:
          RuntimeFlags.enabled = false;
          return Unit.INSTANCE;

        default: {
          final QualifiedName name = (QualifiedName) arg;
          Boolean result = null;
          if (name != null) {
            // Returns true for any name except NameConstants.FILTERED. A null name is reported
            // instead, and null is returned if reporting does not throw.
            result = !name.equals(NameConstants.FILTERED);
          } else {
            Checks.reportNullArgument("Argument for @NotNull parameter 'name' of kotlin/reflect/jvm/internal/impl/types/TypeSubstitutor$1.invoke must not be null");
          }
          return result;
        }
      }
    } catch (Throwable e) {
      // sneakyThrow never returns; the throw keyword only ends this path.
      throw sneakyThrow(e);
    }
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased at run time, so the original throwable, checked or not, propagates
    // without wrapping.
    throw (T) thrown;
  }
}
