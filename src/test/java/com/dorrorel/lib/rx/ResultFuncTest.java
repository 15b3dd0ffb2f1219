/*
 * Runs Gson-parsed Result<List<String>> answers through ResultFunc as an RxJava map step and
 * checks the outcome: the data list when status is 1 and data is present, otherwise the stream's
 * error and its exception type.
 */
package com.dorrorel.lib.rx;

import com.dorrorel.lib.rx.data.Result;
import com.dorrorel.lib.rx.exception.ResultNullException;
import com.dorrorel.lib.rx.exception.ResultResponseException;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import io.reactivex.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rule every Retrofit answer goes through: status 1 with data yields the data, anything else fails. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResultFuncTest {

    private static Result<List<String>> parse(String json) {
        // The anonymous TypeToken subclass keeps the full generic type at run time, so Gson knows
        // data is a List<String>; a plain Result.class would leave the type argument unknown.
        return new Gson().fromJson(json, new TypeToken<Result<List<String>>>() { }.getType());
    }

    @Test
    public void successfulAnswerYieldsItsData() {
        List<String> data = Observable.just(parse("{\"status\":1,\"data\":[\"a\",\"b\"],\"msg\":\"\"}"))
                .map(new ResultFunc<List<String>>()).blockingFirst();
        assertEquals(2, data.size());
        assertEquals("b", data.get(1));
    }

    @Test
    public void failedStatusOrMissingDataFailTheStream() {
        Throwable failed = Observable.just(parse("{\"status\":0,\"data\":[\"a\"],\"msg\":\"no\"}"))
                .map(new ResultFunc<List<String>>()).materialize().blockingFirst().getError();
        assertTrue(failed instanceof ResultResponseException);
        // Status 1 but no data key: data is left null, and the expected failure is
        // ResultNullException, not the status error.
        Throwable empty = Observable.just(parse("{\"status\":1,\"msg\":\"\"}"))
                .map(new ResultFunc<List<String>>()).materialize().blockingFirst().getError();
        assertTrue(empty instanceof ResultNullException);
        Throwable noStatus = Observable.just(parse("{\"data\":[\"a\"]}"))
                .map(new ResultFunc<List<String>>()).materialize().blockingFirst().getError();
        assertTrue("a missing status counts as 0", noStatus instanceof ResultResponseException);
    }
}
