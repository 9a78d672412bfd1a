package app.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.json.JsonMap;
import app.json.TypeToken;
import com.telnelor.module.games.jsondata.MPlayerScoresInfo;
import java.util.List;
import org.junit.Test;

/** Reading the app server's replies: result, err_code and typed data. */
public class ResponseParserTest {

    @Test
    public void successReplyGivesItsTypedData() {
        JsonMap reply = ResponseParser.parseResponse("{\"result\":1,\"data\":{\"_user_scores\":120,\"_user_rank\":4}}");
        assertTrue(ResponseParser.isSuccess(reply));
        MPlayerScoresInfo info = ResponseParser.getParsedData(reply, new TypeToken<MPlayerScoresInfo>() {});
        assertEquals(120, info._user_scores);
        assertEquals(4, info._user_rank);

        JsonMap list = ResponseParser.parseResponse("{\"result\":1,\"data\":[{\"_user_scores\":7},{\"_user_scores\":9}]}");
        List<MPlayerScoresInfo> infos = ResponseParser.getParsedData(list, new TypeToken<List<MPlayerScoresInfo>>() {});
        assertEquals(9, infos.get(1)._user_scores);
        assertEquals(3, ResponseParser.getDataAsInt(ResponseParser.parseResponse("{\"result\":1,\"data\":\"3\"}")));
    }

    @Test
    public void failureRepliesCarryTheirErrorCode() {
        JsonMap reply = ResponseParser.parseResponse("{\"result\":0,\"err_code\":203}");
        assertFalse(ResponseParser.isSuccess(reply));
        assertEquals(203, ResponseParser.getErrorCode(reply));
        assertNull(ResponseParser.getParsedData(reply, new TypeToken<MPlayerScoresInfo>() {}));

        // No err_code, no reply at all, or a reply that is no JSON: failure with the default code.
        assertEquals(10000, ResponseParser.getErrorCode(ResponseParser.parseResponse("{\"result\":0}")));
        assertFalse(ResponseParser.isSuccess(null));
        assertEquals(10000, ResponseParser.getErrorCode(null));
        assertNull(ResponseParser.parseResponse("<html>502</html>"));
        assertFalse(ResponseParser.isSuccess(ResponseParser.parseResponse("{\"result\":\"x\"}")));
    }
}
