package countdown;

/** Hears the ticks and the end of a send-code countdown. */
public interface CountdownListener {
    void onTick(long millisUntilFinished);

    void onFinish();
}
