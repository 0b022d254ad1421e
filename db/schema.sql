-- Tables that DBHelper reads and writes, with the rules and lookup codes of platform XD.
-- Table names keep the exact case of the library's SQL. Loading it again changes nothing.
CREATE TABLE IF NOT EXISTS LS_ENGINE_VALIDATE_B (
	column_name VARCHAR(64) PRIMARY KEY,
	validate_type VARCHAR(16),
	validate_require CHAR(1),
	validate_range CHAR(1),
	validate_length INT,
	validate_max DECIMAL(20,2),
	validate_min DECIMAL(20,2),
	attribute1 VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS INTERFACE_F_TO_EG_LOOKUP_T (
	FIELD_NAME VARCHAR(64) PRIMARY KEY,
	EG_LOOKUP_FIELD_NAME VARCHAR(64)
);

CREATE TABLE IF NOT EXISTS EG_LOOKUP_VALUE_T (
	info_class VARCHAR(64),
	info_code VARCHAR(64),
	PRIMARY KEY (info_class, info_code)
);

CREATE TABLE IF NOT EXISTS eg_interface_process_summary_t (
	source VARCHAR(32),
	data_date DATE,
	total_cnt INT
);

CREATE TABLE IF NOT EXISTS ls_xd_data_t (
	source VARCHAR(32),
	jgdm VARCHAR(10),
	htbh VARCHAR(32),
	jyrq DATE,
	jyje DECIMAL(18,2),
	cplx VARCHAR(8)
);

INSERT IGNORE INTO LS_ENGINE_VALIDATE_B (column_name, validate_type, validate_require, validate_range, validate_length, validate_max, validate_min) VALUES
	('jgdm', 'VARCHAR', '1', '0', 10, NULL, NULL),
	('htbh', 'VARCHAR', '1', '0', 32, NULL, NULL),
	('jyrq', 'DATE', '1', '0', NULL, NULL, NULL),
	('jyje', 'DECIMAL', '0', '1', NULL, 1000000, 0),
	('cplx', 'VARCHAR', '0', '1', 8, NULL, NULL);

INSERT IGNORE INTO INTERFACE_F_TO_EG_LOOKUP_T (FIELD_NAME, EG_LOOKUP_FIELD_NAME) VALUES ('cplx', 'XD_CPLX');

INSERT IGNORE INTO EG_LOOKUP_VALUE_T (info_class, info_code) VALUES ('XD_CPLX', '01'), ('XD_CPLX', '02');
