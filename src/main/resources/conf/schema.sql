-- Tables of the common service, created at start when missing.

-- cat: areas
CREATE TABLE IF NOT EXISTS CAT_AREA (
    ID_ VARCHAR(64) PRIMARY KEY,
    KEY_ VARCHAR(64),
    NAME_ VARCHAR(128),
    PARENT_ID_ VARCHAR(64)
);

-- module: cat: categories, their types (a tree under the category's root, whose id is the category's), dictionary entries of a type
CREATE TABLE IF NOT EXISTS CAT_CATEGORY (
    ID_ VARCHAR(64) PRIMARY KEY,
    CATEGORY_KEY_ VARCHAR(64),
    NAME_ VARCHAR(128)
);
CREATE TABLE IF NOT EXISTS CAT_TYPE (
    ID_ VARCHAR(64) PRIMARY KEY,
    CATEGORY_KEY_ VARCHAR(64),
    TYPE_KEY_ VARCHAR(64),
    NAME_ VARCHAR(128),
    PARENT_ID_ VARCHAR(64),
    STRU_TYPE_ VARCHAR(16),
    IS_PRIVATE_ BOOLEAN,
    CREATE_BY_ VARCHAR(64),
    SN_ INT
);
CREATE TABLE IF NOT EXISTS CAT_DICTIONARY (
    ID_ VARCHAR(64) PRIMARY KEY,
    TYPE_ID_ VARCHAR(64),
    KEY_ VARCHAR(64),
    NAME_ VARCHAR(128),
    PARENT_ID_ VARCHAR(64)
);
-- the dictionary category (CategoryConstants.CAT_DIC): its types hold the dictionaries
MERGE INTO CAT_CATEGORY (ID_, CATEGORY_KEY_, NAME_) KEY (ID_) VALUES ('DIC', 'DIC', '数据字典');
