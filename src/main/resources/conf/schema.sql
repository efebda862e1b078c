-- Tables of the common service, created at start when missing.

-- cat: areas
CREATE TABLE IF NOT EXISTS CAT_AREA (
    ID_ VARCHAR(64) PRIMARY KEY,
    KEY_ VARCHAR(64),
    NAME_ VARCHAR(128),
    PARENT_ID_ VARCHAR(64)
);
