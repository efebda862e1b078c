package com.lc.ibps.common.provider;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.jayway.jsonpath.JsonPath;
import com.lc.ibps.CommonApplication;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * The whole service on an in-memory database, called through MockMvc with the sign-in filter
 * (hence a real web environment: @WebFilter classes are registered only there).
 */
@SpringBootTest(classes = CommonApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
		properties = "jdbc.url=jdbc:h2:mem:test;MODE=MySQL;DB_CLOSE_DELAY=-1")
@AutoConfigureMockMvc
public abstract class AbstractProviderTest {

	/**
	 * One context and one in-memory database, which DB_CLOSE_DELAY=-1 keeps open, serve every
	 * test. Data therefore outlives each test, so tests use distinct keys or nanoTime suffixes.
	 */
	@Autowired
	protected MockMvc mvc;

	/** POST of a JSON body, as the given account (or none). */
	protected ResultActions postJson(String path, String json, String account) throws Exception {
		return perform(post(path).contentType(MediaType.APPLICATION_JSON).content(json), account);
	}

	/** POST of form parameters (name, value, ...). */
	protected ResultActions postForm(String path, String account, String... params) throws Exception {
		return perform(withParams(post(path), params), account);
	}

	protected ResultActions getForm(String path, String account, String... params) throws Exception {
		return perform(withParams(get(path), params), account);
	}

	/** A value of the response's JSON. */
	protected static <T> T read(ResultActions actions, String path) throws Exception {
		// T is inferred from the assignment. If the value has another type, the assignment fails
		// with a ClassCastException.
		return JsonPath.read(actions.andReturn().getResponse().getContentAsString(), path);
	}

	private ResultActions perform(MockHttpServletRequestBuilder request, String account) throws Exception {
		if (account != null) {
			// The account travels only in the X-Account header. With null, no header is sent.
			request.header("X-Account", account);
		}
		// Every call asserts HTTP 200, so expected failures are checked through state and cause in
		// the body.
		return mvc.perform(request).andExpect(status().isOk());
	}

	private static MockHttpServletRequestBuilder withParams(MockHttpServletRequestBuilder request, String... params) {
		// params are name, value pairs. An odd count throws ArrayIndexOutOfBoundsException on the
		// last name.
		for (int i = 0; i < params.length; i += 2) {
			request.param(params[i], params[i + 1]);
		}
		return request;
	}

}
